/*
 * Robolectric tests of when and how the app shows its ads, driven through the gallery (anjuman),
 * the wait page (consisted) and the set dialog (ethanol), plus direct calls to professor's static
 * helpers. Each test writes ad strings into the cached config with Harness.cache. The eight
 * comma-separated fields of each string are parsed as MoralesTest checks. The test then launches
 * or opens a screen and idles the main looper so that posted loads and timers run. Outcomes are
 * read back from the shared preferences: today's per-tag counters through Harness.today, and the
 * state string under "terribly", compared with expected strings stored under other keys.
 */
package com.home.wallpaper.homedulalwallpaper;

import static com.home.wallpaper.homedulalwallpaper.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void theLaunchInterstitialIsShownAfterTheWaitPageClosesWithOk() {
        // The launch ad's second field asks for a 2000 ms wait, so the gallery first starts the
        // consisted page for a result instead of showing the ad at once.
        cache("5,2000,3,0,1,101,admob,unit-1", null, null, null);
        anjuman gallery = launch();
        idle();
        ShadowActivity.IntentForResult wait = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(consisted.class.getName(), wait.intent.getComponent().getClassName());
        // Both of today's shown counters, for the "lance" and "adipex" tags, rise before the wait
        // page has even closed.
        assertEquals(1, today("alpha", "lance"));
        assertEquals(1, today("alpha", "adipex"));

        // Builds the wait page from the very intent the gallery started, so it sees the same
        // extras a real start would.
        consisted page = Robolectric.buildActivity(consisted.class, wait.intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The message is the first child of the content view's first child; changing that layout
        // breaks this lookup.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(prefs().getString("lara", "?"), message.getText().toString());
        // Advancing the looper by the list's 2000 ms fires the page's timer, which finishes it
        // with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(prefs().getString("happens", "?"), prefs().getString("terribly", ""));

        // Results are not routed between separately built activities, so the OK is handed to the
        // gallery by hand; only then does "terribly" reach the "beach" value.
        shadowOf(gallery).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals(prefs().getString("beach", "?"), prefs().getString("terribly", ""));
    }

    @Test
    public void theGalleryAdIsPreloadedShownWhileScrollingAndPreloadedAgainOnResume() {
        // Only the second string, the gallery's ad, is cached here.
        cache(null, "5,0,3,0,1,101,admob,unit-2", null, null);
        ActivityController<anjuman> controller = Robolectric.buildActivity(anjuman.class).setup();
        idle();
        // Setup plus one idle is enough for the interstitial to load ahead of any scroll.
        assertTrue(professor.admobInterstitial.isLoaded());
        Gallery gallery = controller.get().findViewById(R.id.harmless);
        // Scrolls through the gallery's three items, idling 20 ms a step, until the first show;
        // the cap of 30 steps keeps a failing run from looping forever.
        for (int i = 0; i < 30 && today("alpha", "beyonce") == 0; i++) {
            gallery.setSelection(i % 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, today("alpha", "beyonce"));
        assertEquals(prefs().getString("beach", "?"), prefs().getString("terribly", ""));
        // Showing the ad consumes the preloaded interstitial.
        assertFalse(professor.admobInterstitial.isLoaded());

        // A pause and resume starts a new load, which the following idle lets finish.
        controller.pause().resume();
        idle();
        assertTrue(professor.admobInterstitial.isLoaded());
    }

    /** Sets the wallpaper in a fresh launch and gives the dialog that opens, with its ads loaded. */
    private static ActivityController<ethanol> dialog() {
        anjuman gallery = launch();
        gallery.findViewById(R.id.governor).performClick();
        // Opens ethanol from the intent that the Set click queued, then idles so the dialog's ad
        // loads finish before the caller checks them.
        ActivityController<ethanol> dialog = Robolectric.buildActivity(ethanol.class,
                shadowOf(gallery).getNextStartedActivity()).setup();
        idle();
        return dialog;
    }

    @Test
    public void theDialogShowsItsAdOnOpenStaysOnReturnAndNoShowsTheExitAdThenCloses() {
        // The third string is the ad counted when the dialog opens and the fourth the one counted
        // after No, both AdMob with no wait.
        cache(null, null, "5,0,3,0,1,101,admob,unit-3", "5,0,3,0,1,101,admob,unit-4");
        ActivityController<ethanol> dialog = dialog();
        assertEquals(1, today("alpha", "sitanshu"));
        assertEquals(prefs().getString("beach", "?"), prefs().getString("terribly", ""));
        // The interstitial still loaded after the opening show is the exit ad, ready for the No
        // button.
        assertTrue(professor.admobInterstitial.isLoaded());

        // Returning from the opening ad leaves the dialog open and moves "terribly" to the
        // "revolving" value.
        dialog.pause().resume();
        assertFalse(dialog.get().isFinishing());
        assertEquals(prefs().getString("revolving", "?"), prefs().getString("terribly", ""));

        // layak is the No button; with an exit ad due, it shows the ad and keeps the dialog open
        // rather than finishing.
        dialog.get().findViewById(R.id.layak).performClick();
        idle();
        assertEquals(1, today("alpha", "surfing"));
        assertFalse(professor.admobInterstitial.isLoaded());
        assertFalse(dialog.get().isFinishing());

        // Only the return from the exit ad closes the dialog.
        dialog.pause().resume();
        assertTrue(dialog.get().isFinishing());
    }

    @Test
    public void eachNetworkIsChosenByItsKey() {
        // Each row pairs the preference key that holds a network name with that network's unit or
        // placement string.
        String[][] networks = {{"violating", "unit-5"}, {"scaled", "placement-5"}, {"hostels", "game#exit-5"}};
        // This launch fills the preferences that the loop reads network names from, because cache
        // only launches after its arguments are built.
        launch();
        for (int i = 0; i < networks.length; i++) {
            cache(null, null, null, "5,0,3,0,1,101," + prefs().getString(networks[i][0], "?") + "," + networks[i][1]);
            // Every pass opens a fresh gallery and dialog, but today's "surfing" count keeps
            // growing across passes, hence i + 1.
            ethanol exit = dialog().get();
            assertTrue(networks[i][0], professor.isPreloadReady(exit));
            exit.findViewById(R.id.layak).performClick();
            idle();
            assertEquals(networks[i][0], i + 1, today("alpha", "surfing"));
            assertFalse(networks[i][0], professor.isPreloadReady(exit));
        }
        // a finished Unity ad is counted as a click-through
        assertEquals(1, today("fighting", "adipex"));

        cache("5,0,3,0,1,101," + prefs().getString("hostels", "?") + ",game#launch-5", null, null, null);
        launch();
        idle();
        // As with the exit ad, the Unity launch ad counts under "fighting" for the "lance" tag.
        assertEquals(1, today("fighting", "lance"));
    }

    @Test
    public void isAdDueCountsEveryCallAndIsDueEveryIntervalAfterTheSkippedCallsWhileUnderTheDrawLimit() {
        anjuman activity = launch();
        prefs().edit().putLong("brusselstag", 5).commit();
        StringBuilder due = new StringBuilder();
        // With arguments 2 and 3, calls 1 and 2 are skipped, call 3 is due, and the next due call
        // is 3 + 3 = 6.
        for (int call = 1; call <= 6; call++) due.append(professor.isAdDue(activity, "tag", 2L, 3L, 6L) ? 'Y' : '-');
        assertEquals("--Y--Y", due.toString());
        // Every call is counted, due or not, under "champs" followed by the tag, so six calls
        // leave 6.
        assertEquals(6, prefs().getLong("champstag", 0));
        professor.isAdDue(activity, "tag", 2L, 3L, 5L);
        professor.isAdDue(activity, "tag", 2L, 3L, 5L);
        // The ninth call falls on the interval (3, 6, 9), so false here comes only from lowering
        // the last argument from 6 to 5.
        assertFalse(professor.isAdDue(activity, "tag", 2L, 3L, 5L));
    }

    @Test
    public void todaysShownAndClickedCountsCapTheLaunchAd() {
        // The first field, 2, caps today's shows and the third, 3, caps today's clicks; a wait of
        // 0 shows the ad without the wait page.
        cache("2,0,3,0,1,101,admob,unit-6", null, null, null);
        prefs().edit().putLong(day("alpha", "lance"), 2).commit();
        launch();
        idle();
        // Two shows already reach the cap of 2, so nothing is shown.
        assertEquals(2, today("alpha", "lance"));

        prefs().edit().putLong(day("alpha", "lance"), 1).putLong(day("fighting", "lance"), 3).commit();
        launch();
        idle();
        // Three clicks reach the cap of 3, which blocks the show even though only one was shown.
        assertEquals(1, today("alpha", "lance"));

        prefs().edit().putLong(day("fighting", "lance"), 2).commit();
        launch();
        idle();
        // Two clicks are under 3 and one show is under 2, so the ad shows and the count goes from
        // 1 to 2.
        assertEquals(2, today("alpha", "lance"));
    }

    @Test
    public void aPreloadedAdServesOnlyItsOwnActivityClassAndOnlyOnceLoaded() {
        cache(config -> {
            config.activex32 = "5,0,3,0,1,101,admob,unit-7";
            // The "wireless" value turns on debug mode, which lets the error toast below appear.
            config.digitally = prefs().getString("wireless", "?");
        });
        ethanol exit = dialog().get();
        anjuman gallery = launch();
        // The preload made for the exit dialog belongs to ethanol, so the gallery cannot use it.
        assertTrue(professor.isPreloadReady(exit));
        assertFalse(professor.isPreloadReady(gallery));
        // Showing it on the gallery fails with a toast, counts nothing and leaves the interstitial
        // loaded for its own activity.
        professor.showPreloaded(gallery, 0, prefs().getString("beyonce", "?"));
        assertEquals(prefs().getString("faults", "?"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, today("alpha", "beyonce"));
        assertTrue(professor.admobInterstitial.isLoaded());

        cache(config -> config.activex32 = "5,0,3,0,1,101,admob, ");
        // A unit string of just a space leaves nothing ready to show.
        assertFalse(professor.isPreloadReady(dialog().get()));
    }

    @Test
    public void aLaunchAdWhoseUnityPlacementTheGalleryAlreadyLoadedIsShownAtOnce() {
        launch();
        // the gallery preloads the placement but, with minC 100, never shows it
        cache(null, "5,0,3,100,1,101," + prefs().getString("hostels", "?") + ",game#ready-9", null, null);
        launch();
        idle();
        cache("5,0,3,0,1,101," + prefs().getString("hostels", "?") + ",game#ready-9", null, null, null);
        launch();
        idle();
        assertEquals(1, today("fighting", "lance"));
    }

    @Test
    public void aRequestCodeThatIsNotANumberStillLetsTheLaunchAdCountAndShow() throws Exception {
        anjuman first = launch();
        cache("5,0,3,0,1,101,admob,unit-10", null, null, null);
        // The field is looked up by name through reflection, so renaming it breaks this test only
        // at run time.
        Field guard = professor.class.getDeclaredField("facebookType");
        guard.setAccessible(true);
        // a launch rewrites "explosion" from the shipped settings, so the bad value is read here
        try {
            guard.set(null, null);
            prefs().edit().putString("explosion", "x").commit();
            professor.loadSettings(first);
            launch();
            idle();
            // A non-numeric request code still lets the launch ad be counted as shown.
            assertEquals(1, today("alpha", "lance"));
        } finally {
            guard.set(null, null);
            professor.loadSettings(first);
        }
    }

    @Test
    public void thePendingAdWaitsForOkWithItsOwnRequestCode() {
        cache("5,2000,3,0,1,101,admob,unit-8", null, null, null);
        launch();
        idle();
        String waiting = prefs().getString("terribly", "");
        // The pending ad's request code is the number stored under "explosion".
        int requestCode = Integer.parseInt(prefs().getString("explosion", "?"));
        // A different code, or the right code with a cancel, leaves the pending state unchanged;
        // only the matching code with OK advances it to the "beach" value.
        professor.handleResult(requestCode + 1, Activity.RESULT_OK, null);
        professor.handleResult(requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(waiting, prefs().getString("terribly", ""));
        professor.handleResult(requestCode, Activity.RESULT_OK, null);
        assertEquals(prefs().getString("beach", "?"), prefs().getString("terribly", ""));
    }
}
