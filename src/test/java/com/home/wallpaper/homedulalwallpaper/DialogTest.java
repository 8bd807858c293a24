/*
 * Tests the ethanol dialog that opens after the gallery's Set button: its message, which buttons
 * it shows, and where Yes (exotic) leads. The target depends on state kept in the app preferences
 * across launches, such as the count under "persuade" that the store page records. It also depends
 * on the config's garage value, written with Harness.cache. layak acts as No and subroutine as
 * Close.
 */
package com.home.wallpaper.homedulalwallpaper;

import static com.home.wallpaper.homedulalwallpaper.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /** Launches the app and sets the wallpaper the given number of times; gives the last dialog. */
    private static ethanol dialogAfterSets(int sets) {
        // Each call starts a fresh launch, so counts kept per launch start again while those kept
        // across launches carry on; with zero sets it returns null.
        anjuman gallery = launch();
        ethanol dialog = null;
        for (int i = 0; i < sets; i++) {
            gallery.findViewById(R.id.governor).performClick();
            // Each Set click queues one ethanol start, and next opens it; only the dialog from the
            // last click is returned.
            dialog = next(gallery, ethanol.class);
        }
        return dialog;
    }

    private static String message(ethanol dialog) {
        return ((TextView) dialog.findViewById(R.id.biking)).getText().toString();
    }

    @Test
    public void yesOnTheRatingPromptOpensTheWebStorePageThenTheDialogOffersMore() {
        ethanol dialog = dialogAfterSets(1);
        assertEquals(prefs().getString("vegetarian", "?"), message(dialog));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.behaviour).getVisibility());
        assertEquals(prefs().getString("identified", "?"), ((TextView) dialog.findViewById(R.id.machines)).getText().toString());

        // With no store app resolving, Yes opens the web address from "scrub" with the package
        // name appended, and records 1 under "persuade".
        dialog.findViewById(R.id.exotic).performClick();
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Uri.parse(prefs().getString("scrub", "?") + dialog.getPackageName()), store.getData());
        assertEquals(1, prefs().getLong("persuade", 0));

        // The next launch sees "persuade" set, so it shows the other message and hides
        // "behaviour".
        ethanol again = dialogAfterSets(1);
        assertEquals(prefs().getString("bridges", "?"), message(again));
        assertEquals(View.GONE, again.findViewById(R.id.behaviour).getVisibility());
    }

    @Test
    public void yesPrefersTheStoreAppWhenItResolves() {
        ethanol dialog = dialogAfterSets(1);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = prefs().getString("roof", "?");
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs().getString("phillip", "?") + dialog.getPackageName()));
        // Registering a handler for the market intent makes it resolve, so Yes starts that app
        // rather than the web page.
        shadowOf(dialog.getPackageManager()).addResolveInfoForIntent(market, store);

        dialog.findViewById(R.id.exotic).performClick();
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(store.activityInfo.applicationInfo.packageName, started.getComponent().getPackageName());
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void theSecondSetInALaunchCentresTheOnlyButton() {
        ethanol first = dialogAfterSets(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.layak).getVisibility());

        // Two sets in one launch hide No and move Yes from the right edge to the centre, leaving 1
        // under "fish".
        ethanol dialog = dialogAfterSets(2);
        assertEquals(View.GONE, dialog.findViewById(R.id.layak).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) dialog.findViewById(R.id.exotic).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("fish", 0));
    }

    @Test
    public void yesAfterTheRatingOpensThePromoLinkOrTheTroubleScreen() {
        // With the rating already recorded and the default garage value, Yes falls back to the
        // trouble screen.
        prefs().edit().putLong("persuade", 1).commit();
        ethanol dialog = dialogAfterSets(1);
        dialog.findViewById(R.id.exotic).performClick();
        assertEquals(trouble.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

        // The "knots" value sends Yes to the "trips" address plus the "terminal" value and sets
        // "terribly" to the "raja" value.
        cache(config -> config.garage = prefs().getString("knots", "?"));
        dialog = dialogAfterSets(1);
        dialog.findViewById(R.id.exotic).performClick();
        Intent promo = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Uri.parse(prefs().getString("trips", "?") + prefs().getString("terminal", "?")), promo.getData());
        assertEquals(prefs().getString("raja", "?"), prefs().getString("terribly", ""));

        // "complies" opens the link only on an even count of sets and downloads in this launch
        cache(config -> config.garage = prefs().getString("complies", "?"));
        dialog = dialogAfterSets(1);
        dialog.findViewById(R.id.exotic).performClick();
        assertEquals(trouble.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // One set is an odd count and gives the trouble screen; two sets with no download make an
        // even count, so the link opens.
        dialog = dialogAfterSets(2);
        dialog.findViewById(R.id.exotic).performClick();
        assertEquals(promo.getData(), shadowOf(dialog).getNextStartedActivity().getData());
    }

    @Test
    public void noClosesWhenNoExitAdIsDueAndCloseCloses() {
        ethanol dialog = dialogAfterSets(1);
        // No exit ad is cached in this test, so No simply closes.
        dialog.findViewById(R.id.layak).performClick();
        assertTrue(dialog.isFinishing());

        dialog = dialogAfterSets(1);
        dialog.findViewById(R.id.subroutine).performClick();
        assertTrue(dialog.isFinishing());
    }
}
