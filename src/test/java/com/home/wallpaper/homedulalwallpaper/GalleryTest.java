/*
 * Robolectric tests of the gallery screen (anjuman): the settings a launch decodes, the preview of
 * the selected item, and the Set, Download and Share buttons. Download and Share both ask for
 * storage first. The private grant helper then answers that request the way the permission screen
 * would, which is the point where the paused action resumes. Outcomes are checked in the wallpaper
 * manager, files on disk, media store inserts, started intents and counters in the app
 * preferences.
 */
package com.home.wallpaper.homedulalwallpaper;

import static com.home.wallpaper.homedulalwallpaper.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void launchDecodesSettingsStoresDefaultConfigAndShowsGallery() {
        // A first launch decodes the shipped settings into preferences and caches the default
        // config as JSON under "opposition".
        anjuman activity = launch();
        assertEquals("100", prefs().getString("compulsory", ""));
        assertEquals(100, prefs().getLong("acid", 0));
        assertTrue(prefs().getString("opposition", "").contains("\"digitally\":\"release\""));
        Gallery gallery = activity.findViewById(R.id.harmless);
        assertEquals(3, gallery.getCount());
        assertEquals("Download", ((Button) activity.findViewById(R.id.inactive)).getText().toString());
    }

    @Test
    public void selectingAnItemPreviewsItsFullImage() throws Exception {
        anjuman activity = launch();
        Gallery gallery = activity.findViewById(R.id.harmless);
        // Item 2 should preview the "ocean" drawable.
        gallery.setSelection(2);
        ImageView preview = activity.findViewById(R.id.sacramento);
        int ocean = activity.getResources().getIdentifier("ocean", "drawable", activity.getPackageName());
        // Polls for up to five seconds using real sleeps as well as looper idles, which also
        // covers work that finishes off the main looper; a match is judged by the bitmap's source
        // resource id.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (preview.getDrawable() != null
                    && shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId() == ocean) return;
        }
        fail("the preview never showed the selected wallpaper");
    }

    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensTheDialogWithTheSetMessage() {
        anjuman activity = launch();
        activity.findViewById(R.id.governor).performClick();
        // Set writes the system wallpaper straight away, before the dialog opens.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        ethanol dialog = next(activity, ethanol.class);
        assertEquals(prefs().getString("ruined", "?"), ((TextView) dialog.findViewById(R.id.aided)).getText().toString());
        assertEquals(1, prefs().getLong("panama", 0));
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheImageAndListsItInTheMediaStore() {
        anjuman activity = launch();
        ((Gallery) activity.findViewById(R.id.harmless)).setSelection(1);
        activity.findViewById(R.id.inactive).performClick();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaper_forest.png");
        // Until storage is granted, download only asks for permission and writes nothing.
        assertFalse(file.exists());

        grant(activity);
        assertTrue(file.length() > 0);
        // The copy is registered by inserting its absolute path and a wildcard image type into the
        // external images table.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(file.getAbsolutePath(), row.getContentValues().getAsString("_data"));
        assertEquals("image/*", row.getContentValues().getAsString("mime_type"));
        ethanol dialog = next(activity, ethanol.class);
        assertEquals(prefs().getString("yadunath", "?") + "wallpaper_forest.png",
                ((TextView) dialog.findViewById(R.id.aided)).getText().toString());
        assertEquals(1, prefs().getLong("tended", 0));

        // a second download replaces the file instead of appending to it
        long size = file.length();
        // Storage is already granted, so the second click copies at once without a new request.
        activity.findViewById(R.id.inactive).performClick();
        assertEquals(size, file.length());
    }

    @Test
    public void shareAsksForStorageThenOffersThePngThroughAContentUri() {
        anjuman activity = launch();
        // ringtone is the share button; like download, it waits for the storage grant.
        activity.findViewById(R.id.ringtone).performClick();

        grant(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(prefs().getString("talkback", "?"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI names the cached file under images/, served through the content authority equal
        // to the package name.
        assertEquals("content://com.home.wallpaper.homedulalwallpaper/images/image.png", uri.toString());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void aGrantResumesOnlyTheActionThatAskedAndADenialRunsNothing() {
        anjuman activity = launch();
        activity.findViewById(R.id.inactive).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Denying storage must start neither the download nor anything else.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // grant answers the same queued request again, now granted, so only the download runs: one
        // dialog, one insert and no share file.
        grant(activity);
        assertEquals(ethanol.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(activity.getCacheDir(), "images/image.png").exists());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void launchCountsLaunchesAndResetsThePerLaunchCounters() {
        anjuman first = launch();
        first.findViewById(R.id.governor).performClick();
        // Granting storage up front lets the download run on click, with no permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        first.findViewById(R.id.inactive).performClick();
        assertEquals(1, prefs().getLong("panama", 0));
        assertEquals(1, prefs().getLong("tended", 0));

        // A second launch counts 2 under "tions", resets the per-launch counters "panama" and
        // "tended", and leaves 1 under "pelican" and "grower".
        launch();
        assertEquals(2, prefs().getLong("tions", 0));
        assertEquals(0, prefs().getLong("panama", 0));
        assertEquals(0, prefs().getLong("tended", 0));
        assertEquals(1, prefs().getLong("pelican", 0));
        assertEquals(1, prefs().getLong("grower", 0));
    }

    /** Asserts that the app asked for storage, then grants it as the permission screen would. */
    private static void grant(anjuman activity) {
        // The request shows up as a started REQUEST_PERMISSIONS intent, which this call also
        // removes from the queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds only zeros, and PERMISSION_GRANTED is 0, so every permission reads
        // as granted.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }
}
