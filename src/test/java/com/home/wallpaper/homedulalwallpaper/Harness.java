package com.home.wallpaper.homedulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Shared steps of the tests: the app's preferences, its launch, and the screens it starts. */
final class Harness {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("factors", 0);
    }

    static anjuman launch() {
        return Robolectric.buildActivity(anjuman.class).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Caches the app's default config with the given ad strings, as a launch before this one would. */
    static void cache(String activex21, String activex22, String activex31, String activex32) {
        cache(config -> {
            config.activex21 = activex21;
            config.activex22 = activex22;
            config.activex31 = activex31;
            config.activex32 = activex32;
        });
    }

    static void cache(Consumer<sundaravel> change) {
        if (!prefs().contains("opposition")) launch();
        sundaravel config = new Gson().fromJson(prefs().getString("opposition", ""), sundaravel.class);
        change.accept(config);
        prefs().edit().putString("opposition", new Gson().toJson(config)).commit();
    }

    /** The key of today's professor count under the prefix ("alpha" shown, "fighting" clicked) for a tag. */
    static String day(String prefix, String tagKey) {
        String day = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        return prefix + day + prefs().getString(tagKey, "");
    }

    static long today(String prefix, String tagKey) {
        return prefs().getLong(day(prefix, tagKey), 0);
    }
}
