/*
 * Tests how a launch reconciles the cached config with the Firebase Realtime Database node
 * "config/wallpapers", which holds a reebok with the number holden and the config hurting. With an
 * empty node, the app's default is published there. A different holden is downloaded into
 * "opposition" and copied into "acid", while 999 keeps the cache. Without Play Services or a
 * network, the node is never touched. Each case checks that the resulting config is applied,
 * through the "superpages" flag that the "wireless" value of digitally turns on.
 */
package com.home.wallpaper.homedulalwallpaper;

import static com.home.wallpaper.homedulalwallpaper.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final DatabaseReference node = FirebaseDatabase.getInstance().getReference("config/wallpapers");

    @Before
    public void emptyRemoteNode() {
        // Clears the node before each test so nothing an earlier test wrote reaches this one.
        node.setValue(null);
    }

    private static void installPlayServices() {
        // A package named com.google.android.gms must be installed for a launch to reach the
        // database; tests that skip this stay offline.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Caches a config in debug mode, so that applying it shows. */
    private static void cacheDebugConfig() {
        cache(config -> config.digitally = prefs().getString("wireless", "?"));
    }

    private static void seedRemote(DatabaseReference node, long holden, String digitally) {
        reebok remote = new reebok();
        remote.holden = holden;
        remote.hurting = new sundaravel();
        remote.hurting.digitally = digitally;
        remote.hurting.aging = 100;
        node.setValue(remote);
    }

    private static reebok remote(DatabaseReference node) {
        // A one-element array lets the anonymous listener hand its value back; it stays null if
        // the node is empty or the read is cancelled.
        reebok[] got = new reebok[1];
        node.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                got[0] = snapshot.getValue(reebok.class);
            }

            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // Idling runs the queued listener callback before the value is returned.
        idle();
        return got[0];
    }

    @Test
    public void anEmptyRemoteNodeGetsTheDefaultPublishedAndTheCacheApplied() {
        cacheDebugConfig();
        installPlayServices();
        launch();
        reebok published = remote(node);
        assertEquals(100, published.holden);
        assertEquals(prefs().getString("balaram", "?"), published.hurting.digitally);
        // The published default carries the "balaram" value and 10 in rewritten, while the debug
        // config from the cache stays applied.
        assertEquals(10, published.hurting.rewritten);
        assertTrue(prefs().getBoolean("superpages", false));
    }

    @Test
    public void anotherRemoteVersionIsDownloadedCachedAndApplied() {
        launch();
        installPlayServices();
        seedRemote(node, 5, prefs().getString("wireless", "?"));
        launch();
        // The downloaded holden of 5 replaces the default 100, and its config becomes the cached
        // JSON.
        assertEquals(5, prefs().getLong("acid", 0));
        assertEquals(prefs().getString("wireless", "?"),
                new Gson().fromJson(prefs().getString("opposition", ""), sundaravel.class).digitally);
        assertTrue(prefs().getBoolean("superpages", false));
    }

    @Test
    public void aRemote999KeepsTheCache() {
        cacheDebugConfig();
        installPlayServices();
        seedRemote(node, 999, prefs().getString("balaram", "?"));
        launch();
        // A holden of 999 is not downloaded: "acid" keeps 100 and the cached debug config stays
        // applied.
        assertEquals(100, prefs().getLong("acid", 0));
        assertTrue(prefs().getBoolean("superpages", false));
    }

    @Test
    public void offlineOrWithoutPlayServicesTheCacheIsApplied() {
        cacheDebugConfig();
        launch();
        assertTrue(prefs().getBoolean("superpages", false));
        // Without Play Services, nothing was published.
        assertNull(remote(node));

        installPlayServices();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network keeps the launch away from the database even with Play Services
        // present.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertTrue(prefs().getBoolean("superpages", false));
        assertNull(remote(node));
    }

    @Test
    public void debugModeTurnsOnTheErrorToasts() {
        // The exit ad names the network "nowhere", so showing it fails with an error.
        String unknownNetwork = "1,0,1,0,1,101,nowhere,x";
        cache(null, null, null, unknownNetwork);
        anjuman gallery = launch();
        assertFalse(prefs().getBoolean("superpages", true));
        gallery.findViewById(R.id.governor).performClick();
        next(gallery, ethanol.class);
        // Without debug mode, that failure shows no toast.
        assertNull(ShadowToast.getLatestToast());

        cache(config -> config.digitally = prefs().getString("wireless", "?"));
        gallery = launch();
        gallery.findViewById(R.id.governor).performClick();
        next(gallery, ethanol.class);
        // In debug mode, the same failure shows the "nitrogen" text as a toast.
        assertEquals(prefs().getString("nitrogen", "?"), ShadowToast.getTextOfLatestToast());
    }
}
