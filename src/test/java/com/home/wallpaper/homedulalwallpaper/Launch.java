/*
 * Resolves the package's launcher intent and builds the activity it names. Then it prints the
 * gallery's item count, the selected item's name from the amethyst array, and the labels of the
 * three buttons. It asserts nothing. The asSubclass cast fails if the launcher activity is not
 * anjuman or a subclass of it.
 */
package com.home.wallpaper.homedulalwallpaper;

import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launches the manifest's launcher activity and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void firstScreen() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        anjuman activity = (anjuman) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(anjuman.class), launcher)
                .setup().get();
        Gallery gallery = activity.findViewById(R.id.harmless);
        // The selected position indexes the amethyst array, so the array must hold one name per
        // gallery item.
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected "
                + activity.getResources().getStringArray(R.array.amethyst)[gallery.getSelectedItemPosition()]);
        System.out.println("Buttons: " + ((Button) activity.findViewById(R.id.governor)).getText() + " | "
                + ((Button) activity.findViewById(R.id.inactive)).getText() + " | "
                + ((Button) activity.findViewById(R.id.ringtone)).getText());
    }
}
