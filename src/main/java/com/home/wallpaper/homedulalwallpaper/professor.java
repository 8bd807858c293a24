/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * choosing the network by comparing networkType with the network names that loadSettings reads
 * from the "factors" preferences. loadAndShow loads an ad and displays it as soon as it is ready,
 * while preload keeps a second set of ad objects that isPreloadReady checks and showPreloaded
 * later displays. The two show methods count each showing per day under "alpha" keys, and the ad
 * listeners count clicks under "fighting" keys; shownToday and clickedToday read these counts
 * back. A nonzero wait first opens the consisted activity, and handleResult then calls showAd with
 * the objects picked by fromLoadCallback. All state is static and shared by every caller, and
 * setNetworkType and loadSettings must run before any load or show.
 */
package com.home.wallpaper.homedulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

//Admob
//Facebook Audience Network
//Unity Ad
public class professor {

    /**
     * Tag of the latest loadAndShow call, read at callback time by the click counters of that path
     * and by the Unity finish counts of both paths.
     */
    public static String loadTag;
    /**
     * The "factors" preferences, reassigned by nearly every public method; listeners read this
     * field when their callback fires, so they see whatever the latest call stored.
     */
    private static SharedPreferences prefs;
    //Admob
    private static AdRequest adRequest;
    /**
     * AdMob ad created by preload; isPreloadReady asks it whether it is loaded, showAd shows it
     * when fromLoadCallback is false, and releaseAds sets it to null.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Application context, set only by showPreloaded; the toasts in isPreloadReady and showAd use
     * it, so it is still null if those run before any showPreloaded call.
     */
    private static Context appContext;
    //Facebook
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Activity from the latest loadAndShow or preload call; listener toasts use it, and showLoaded
     * builds its consisted intent with it.
     */
    private static Context activityContext;
    //Unity Ad
    public static String unityGameId = "";
    /**
     * Placement parsed from the loadAndShow code; the ready listener compares incoming placements
     * against this field when it fires, and showAd shows it when fromLoadCallback is true.
     */
    public static String unityPlacement = "";
    /**
     * Tag given to the latest showPreloaded or showLoaded call; this class writes it but never
     * reads it.
     */
    public static String shownTag;

    /**
     * AdMob ad created by loadAndShow; its listener calls showLoaded as soon as it loads, and
     * showAd shows it when fromLoadCallback is true.
     */
    private static InterstitialAd admobInterstitial2;
    /**
     * Facebook ad created by preload; unlike facebookAd, its listener does not show it on load, so
     * it waits for showPreloaded.
     */
    private static com.facebook.ads.InterstitialAd facebookAd2;
    /**
     * Activity from the latest loadAndShow or preload call; isPreloadReady and showPreloaded
     * compare its class, Unity ads are shown from it, and showLoaded starts consisted from it.
     */
    private static Activity hostActivity;
    /**
     * Game id parsed from the preload code, empty when the code is not exactly
     * "gameId#placementId".
     */
    public static String preloadGameId = "";
    /**
     * Placement parsed from the preload code; isPreloadReady asks Unity whether it is ready and
     * showAd shows it when fromLoadCallback is false.
     */
    public static String preloadPlacement = "";
    /**
     * Tag of the latest load of either kind; written by both load methods and not read in this
     * class.
     */
    public static String lastTag;
    /**
     * Tag of the latest preload call, used to key the AdMob and Facebook click counts of the
     * preload path.
     */
    public static String preloadTag;
    /**
     * Activity passed to the latest showPreloaded call, which starts consisted from it when a wait
     * is requested.
     */
    private static Activity currentActivity;
    /**
     * Set by setNetworkType in lower case and compared with the network names stored in
     * loadSettings. Until setNetworkType runs, every load, check and show throws and ends in its
     * catch.
     */
    private static String networkType;
    /**
     * True when the ad from loadAndShow should be shown, false for the one from preload.
     * showAd picks its objects by this flag.
     */
    private static boolean fromLoadCallback;
    /**
     * Counts load requests from loadAndShow and preload. isPreloadReady only tests it for zero, and
     * only the first loadSettings call resets it.
     */
    private static int loadCount;
    /**
     * Text from "norwich", appended to logged and toasted error codes.
     */
    private static String logSuffix;
    /**
     * AdMob network name from "violating", compared with networkType in every branch chain.
     */
    private static String admobType;
    /**
     * Facebook network name from "scaled"; a null value here is what lets loadSettings run its
     * body.
     */
    private static String facebookType;
    /**
     * Unity network name from "hostels".
     */
    private static String unityType;
    private static String lastCode;
    /**
     * Set to "" in loadSettings; used as the default for string lookups and as the replacement
     * that strips dateSeparator from day keys.
     */
    private static String emptyString;
    /**
     * Request code for starting consisted; handleResult shows the ad only when the result arrives
     * with this same code.
     */
    private static int requestCode;
    /**
     * Text stored under "additive", used as the default when "explosion" is absent before parsing
     * requestCode.
     */
    private static String explosionFallback;
    /**
     * Set to "-" by loadSettings; java.sql.Date prints yyyy-mm-dd, so removing it gives the
     * yyyymmdd part of each day key.
     */
    private static String dateSeparator;

    /**
     * The stored network names are not lower-cased, so they match only if kept in lower case; a
     * null argument throws here.
     */
    public static void setNetworkType(String s) {
        networkType = s.toLowerCase();
    }

    /**
     * Runs its body only while facebookType is null; since getString falls back to "", the first
     * call fixes all settings and later calls, even from another activity, change nothing.
     */
    public static void loadSettings(Activity activity) {
        if (facebookType == null) {
            // Every key this class reads or writes lives in this one private "factors" file.
            SharedPreferences pref = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
            prefs = pref;
            loadCount = 0;
            emptyString = "";
            logSuffix = pref.getString("norwich", emptyString);
            explosionFallback = pref.getString("additive", emptyString);
            facebookType = pref.getString("scaled", emptyString);
            admobType = pref.getString("violating", emptyString);
            unityType = pref.getString("hostels", emptyString);
            // When neither "explosion" nor "additive" holds an integer, requestCode stays 0.
            try {
                // With "explosion" holding "7" requestCode is 7; when "explosion" is absent the
                // "additive" text is parsed instead.
                requestCode = Integer.parseInt(pref.getString("explosion", explosionFallback));
            } catch (NumberFormatException e) {
                requestCode = 0;
            }
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's count under "alpha" for tag s, as written by showPreloaded and showLoaded, or
     * 0 when nothing was recorded today. Needs loadSettings first, since replacing a null separator
     * throws.
     */
    public static long shownToday(Activity activity, String s) {
        // Key is "alpha", then the local day as yyyymmdd, then the tag, so each day starts from 0
        // without any old entry being removed.
        String string = "alpha" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + s;
        SharedPreferences pref = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
        prefs = pref;
        return pref.getLong(string, 0);
    }

    /**
     * Uses the same day key as shownToday but under the "fighting" prefix. The ad click,
     * leave-application and Unity finish handlers increment that prefix.
     */
    public static long clickedToday(Activity activity, String s) {
        // A tag equal to the "adipex" value reads the combined daily total written by the click
        // handlers.
        String string = "fighting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + s;
        SharedPreferences pref = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
        prefs = pref;
        return pref.getLong(string, 0);
    }

    // Counts a call for the given key and tells whether an ad is due at this count
    public static Boolean isAdDue(Activity activity, String s, Long skippedCalls, Long interval, Long drawLimit) {
        // Each call adds one to the "champs" count for s before deciding, so calls that return
        // false still advance it; the key has no day part and keeps counting across days.
        SharedPreferences pref = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
        prefs = pref;
        SharedPreferences.Editor ed = prefs.edit();
        String string = "champs" + s;
        Long value = 1 + pref.getLong(string, 0);
        ed.putLong(string, value);
        ed.apply();
        prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
        // This class never writes "brussels" keys, so an absent one reads 0 and then a drawLimit
        // of 0 or less always returns false.
        Long draw = prefs.getLong("brussels" + s, 0);

        // With skippedCalls 2 and interval 3, calls 3, 6 and 9 return true. The modulo runs only
        // once value exceeds skippedCalls, and then an interval of 0 throws ArithmeticException.
        // Any null argument throws on unboxing.
        if (value > skippedCalls && (value - skippedCalls - 1) % interval == 0 && draw < drawLimit) {
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial that is shown as soon as it is ready. AdMob goes through showLoaded,
     * Facebook shows itself, and Unity shows when its placement becomes ready.
     */
    public static void loadAndShow(String adCode, Activity activity, Long waitMs, String adTag) {
        // Assigned before the try so the catch block can read the "superpages" flag even when the
        // rest fails.
        prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
        try {
            // These static fields are shared with preload and the listeners; a later call with
            // another activity changes where this ad is shown and which context toasts use.
            hostActivity = activity;
            activityContext = activity;
            loadTag = adTag;
            lastTag = adTag;
            lastCode = lastCode;

            // Incremented before the network is checked, so even a failed or unmatched call makes
            // isPreloadReady's zero test pass.
            loadCount++;

            // A null networkType throws here and lands in the catch; when no network name matches,
            // nothing is loaded and no message is shown.
            if (networkType.equals(admobType)) {

                // Each call replaces the previous reference, and the older listener only checks
                // that the field is non-null, not that it still holds its own ad.
                admobInterstitial2 = new InterstitialAd(activity);
                admobInterstitial2.setAdUnitId(adCode);
                adRequest = new AdRequest.Builder().build();

                admobInterstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitial2 != null) {
                            // Uses the activity stored by the latest load together with the wait
                            // and tag captured from this call.
                            showLoaded(hostActivity, waitMs, adTag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Prints the numeric error code followed by the logSuffix text.
                        System.out.println(errorCode + logSuffix);

                        // The "superpages" flag gates every toast in this class; when it is false
                        // or absent, failures only reach standard output or the log.
                        if (prefs.getBoolean("superpages", false)) {
                            Toast.makeText(activityContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from this ad adds one to today's "fighting" counts that
                        // clickedToday reads.
                        SharedPreferences.Editor ed = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        // Keyed by the static loadTag, so a click after a later loadAndShow call is
                        // counted under that call's tag. The second key adds to a running total
                        // under the "adipex" tag.
                        String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.loadTag;
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        ed.apply();

                        // Reloads the field from the stored host activity, which the next listener
                        // or call then reads.
                        prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitial2.loadAd(adRequest);

            } else if (networkType.equals(facebookType)) {

                // Creates a new Facebook ad for this code and replaces any earlier one from
                // loadAndShow.
                facebookAd = new com.facebook.ads.InterstitialAd(activity, adCode);

                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("superpages", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAd != null) {
                            // Shows directly instead of through showLoaded, so Facebook ads on
                            // this path add no "alpha" count and never wait on consisted.
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same two-key daily click count as the AdMob listener, keyed by loadTag
                        // and the "adipex" total.
                        SharedPreferences.Editor ed = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.loadTag;
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        ed.apply();
                        prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookAd.loadAd();

            } else if (networkType.equals(unityType)) {

                // Unity codes come as "gameId#placementId"
                String[] codeArray = adCode.split("#");

                unityGameId = "";
                unityPlacement = "";

                if (codeArray.length == 2) {
                    unityGameId = codeArray[0];
                    unityPlacement = codeArray[1];

                    // A placement that is already ready is shown at once, further below.
                    if (!UnityAds.isReady(unityPlacement)) {

                        IUnityAdsListener unityAdListener;
                        // The listener checks the ready placement against unityPlacement at the
                        // time the callback fires, so only a placement matching the latest
                        // loadAndShow is shown.
                        unityAdListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                if (s.equals(unityPlacement)) {
                                    // Shown directly without showLoaded, so Unity ads on this path
                                    // add no "alpha" count.
                                    UnityAds.show(hostActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the daily "fighting" counts,
                                // while SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.loadTag;
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    ed.apply();
                                    prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.loadTag;
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    ed.apply();
                                    prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);

                                if (prefs.getBoolean("superpages", false)) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // Registers the listener while initializing; test mode follows the
                        // "superpages" flag.
                        UnityAds.initialize(hostActivity, unityGameId, unityAdListener, prefs.getBoolean("superpages", false));
                    } else {
                        // Already-ready placements skip initialization and show at once.
                        UnityAds.show(hostActivity, unityPlacement);
                    }
                } else if (prefs.getBoolean("superpages", false)) {
                    // Reached only for a malformed Unity code; the message text comes from
                    // "nitrogen".
                    Toast.makeText(activityContext, prefs.getString("nitrogen", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {

            // A null networkType or a failing SDK call ends here, printed to standard output and
            // toasted only when "superpages" is set.
            System.out.println(e.getMessage());

            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the interstitial that showPreloaded shows later. The load listeners do not show it;
     * isPreloadReady reports when it is ready.
     */
    public static void preload(String adCode, Activity activity, String adTag) {
        // Assigned before the try so the catch block can always read the "superpages" flag.
        prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            activityContext = activity;
            lastCode = lastCode;
            preloadTag = adTag;

            lastTag = adTag;

            // Shares the counter with loadAndShow, so a load of either kind makes isPreloadReady
            // consider the preloaded objects.
            loadCount++;

            if (networkType.equals(admobType)) {

                // Replaces any earlier preloaded AdMob ad; the empty onAdLoaded means readiness is
                // known only by asking isLoaded later.
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adCode);
                adRequest = new AdRequest.Builder().build();

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Logged under the "initiating" tag with the logSuffix text appended.
                        Log.e("initiating", errorCode + logSuffix);

                        if (prefs.getBoolean("superpages", false)) {
                            Toast.makeText(activityContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from the preloaded ad adds to the same daily "fighting"
                        // counts as the loadAndShow path.
                        SharedPreferences.Editor ed = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        // AdMob and Facebook counts from this preload use preloadTag, the tag of
                        // the latest preload call.
                        String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.preloadTag;
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        ed.apply();
                        prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);

            } else if (networkType.equals(facebookType)) {

                // Replaces any earlier preloaded Facebook ad; its empty onAdLoaded leaves showing
                // to showPreloaded.
                facebookAd2 = new com.facebook.ads.InterstitialAd(activity, adCode);

                facebookAd2.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("initiating", adError.getErrorMessage() + logSuffix);

                        if (prefs.getBoolean("superpages", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts under preloadTag and the "adipex" total, read back by
                        // clickedToday.
                        SharedPreferences.Editor ed = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.preloadTag;
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                        ed.putLong(key, 1 + prefs.getLong(key, 0));

                        ed.apply();
                        prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookAd2.loadAd();

            } else if (networkType.equals(unityType)) {

                // Unity codes come as "gameId#placementId"
                String[] codeArray = adCode.split("#");

                preloadGameId = "";
                preloadPlacement = "";

                if (codeArray.length == 2) {
                    preloadGameId = codeArray[0];
                    preloadPlacement = codeArray[1];
                    // When the placement is already ready nothing more is done, and isPreloadReady
                    // reports true at once.
                    if (!UnityAds.isReady(preloadPlacement)) {

                        IUnityAdsListener unityAdListener;
                        unityAdListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both count, SKIPPED does not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();

                                    // Unity finish counts from this preload use loadTag, the tag of
                                    // the latest loadAndShow call, not preloadTag.
                                    String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.loadTag;
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    ed.apply();
                                    prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String key = "fighting" + date.replace(dateSeparator, emptyString) + professor.loadTag;
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    key = "fighting" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
                                    ed.putLong(key, 1 + prefs.getLong(key, 0));

                                    ed.apply();
                                    prefs = hostActivity.getSharedPreferences("factors", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);

                                if (prefs.getBoolean("superpages", false)) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // Initializes Unity with the preload game id; test mode follows
                        // "superpages".
                        UnityAds.initialize(hostActivity, preloadGameId, unityAdListener, prefs.getBoolean("superpages", false));
                    }
                }
            } else if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(activityContext, activityContext.getSharedPreferences("factors", Context.MODE_PRIVATE).getString("nitrogen", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

            System.out.println(e.getMessage());

            // Also logged with the logSuffix text, after the plain print above.
            Log.e("initiating", e.getMessage() + logSuffix);

            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Tells whether the ad from preload can be shown in this activity. Returns false when
     * nothing was loaded, the activity is null, or its class differs from the one used by the last
     * load. A different instance of the same class passes.
     */
    public static boolean isPreloadReady(Activity activity) {

        // Null until the first loadAndShow or preload call has stored an activity.
        if (hostActivity == null) {
            return false;
        }

        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);

        // Compares class names only, so an ad preloaded in one screen cannot be shown from
        // another.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // Zero only before any load call since the first loadSettings, because nothing in this
            // class decrements it.
            if (loadCount == 0) {
                return false;
            }

            if (networkType.equals(admobType)) {

                if (admobInterstitial == null) {
                    return false;
                } else {
                    // True only once the preloaded AdMob ad has finished loading.
                    return admobInterstitial.isLoaded();
                }

            } else if (networkType.equals(facebookType)) {
                if (facebookAd2 == null) {
                    return false;
                } else {
                    // True only once the preloaded Facebook ad has finished loading.
                    return facebookAd2.isAdLoaded();
                }
            } else if (networkType.equals(unityType)) {
                // Clearing these drops the placement of the last loadAndShow call, so a later show
                // on that path gets an empty placement.
                unityGameId = "";
                unityPlacement = "";
                // With an empty preloadPlacement from a malformed code, this asks Unity about an
                // empty placement name.
                return UnityAds.isReady(preloadPlacement);
            } else {
                // Unknown network names report not ready and show the "nitrogen" text when
                // "superpages" is set.
                if (prefs.getBoolean("superpages", false)) {
                    Toast.makeText(appContext, prefs.getString("nitrogen", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("initiating", e.getMessage() + logSuffix);

            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Any exception, such as a null networkType, reports the ad as not ready.
            return false;
        }
    }

    /**
     * Shows the ad from preload. The showing is counted for adTag and the "adipex" total
     * before anything is displayed.
     */
    public static void showPreloaded(Activity activity, long waitMs, String adTag) {
        // Assigned before the try so the catch block can read the "superpages" flag.
        prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);

        // Makes showAd use admobInterstitial, facebookAd2 and preloadPlacement rather than the
        // objects from loadAndShow.
        fromLoadCallback = false;
        try {
            currentActivity = activity;
            // Application context kept for the toasts here and in isPreloadReady and showAd.
            appContext = activity.getApplicationContext();

            // A null hostActivity, before any load, throws here and ends in the catch; a class
            // mismatch shows the "faults" text and returns before anything is counted.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("superpages", false)) {
                    Toast.makeText(appContext, prefs.getString("faults", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            shownTag = adTag;

            // With adTag "home" and "adipex" holding "all", both the "home" and "all" day keys
            // rise by one; when adTag equals the "adipex" value both puts read the same old value,
            // so that key rises by one, not two.
            SharedPreferences.Editor ed = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();

            String key = "alpha" + date.replace(dateSeparator, emptyString) + adTag;
            ed.putLong(key, 1 + prefs.getLong(key, 0));

            key = "alpha" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
            ed.putLong(key, 1 + prefs.getLong(key, 0));

            ed.apply();

            // Reloads the preferences after the counts are applied, before the wait or the show
            // reads them.
            prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);

            // A nonzero waitMs first opens consisted for a result. The ad appears only when
            // handleResult gets RESULT_OK with the stored request code. Zero shows it at once.
            if (waitMs != 0) {
                // The intent carries the wait as "blackberry" and the stored "bansi" text.
                Intent showFullSpotAd = new Intent(appContext, consisted.class);
                showFullSpotAd.putExtra("blackberry", waitMs);
                showFullSpotAd.putExtra("bansi", prefs.getString("bansi", emptyString));

                // The count is already recorded, so a result other than RESULT_OK leaves a counted
                // showing with no ad displayed.
                currentActivity.startActivityForResult(showFullSpotAd, requestCode);
            } else {
                // Zero wait calls showAd directly, which uses the preloaded objects since
                // fromLoadCallback was just set to false.
                showAd();
            }

        } catch (Exception e) {

            Log.e("initiating", e.getMessage() + logSuffix);

            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same counting and flow as showPreloaded, but for the ad from loadAndShow and without the
     * activity-class check. consisted is started from hostActivity, not the given activity.
     */
    public static void showLoaded(Activity activity, long waitMs, String adTag) {
        // Assigned before the try so the catch block can read the "superpages" flag.
        prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);

        // Makes showAd use admobInterstitial2, facebookAd and unityPlacement from loadAndShow.
        fromLoadCallback = true;
        try {

            shownTag = adTag;

            SharedPreferences.Editor ed = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();

            // Same two daily "alpha" increments as showPreloaded, including the single increment
            // when adTag equals the "adipex" value.
            String key = "alpha" + date.replace(dateSeparator, emptyString) + adTag;
            ed.putLong(key, 1 + prefs.getLong(key, 0));

            key = "alpha" + date.replace(dateSeparator, emptyString) + prefs.getString("adipex", emptyString);
            ed.putLong(key, 1 + prefs.getLong(key, 0));

            ed.apply();

            prefs = activity.getSharedPreferences("factors", Context.MODE_PRIVATE);

            if (waitMs != 0) {
                // showAd later overwrites "terribly" with "beach" when it shows the ad.
                prefs.edit().putString("terribly", prefs.getString("happens", emptyString)).apply();

                // Built with the context from the latest load rather than the activity passed in.
                Intent showFullSpotAd = new Intent(activityContext, consisted.class);
                showFullSpotAd.putExtra("blackberry", waitMs);

                showFullSpotAd.putExtra("bansi", prefs.getString("bansi", emptyString));

                // Result goes to hostActivity, and handleResult shows the ad only for RESULT_OK
                // with the stored request code.
                hostActivity.startActivityForResult(showFullSpotAd, requestCode);
            } else {
                showAd();
            }

        } catch (Exception e) {
            // Failures here are only toasted, never logged.
            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases only the ads of the current network: AdMob references are dropped, Facebook ads are
     * destroyed, Unity needs no step, and an unknown name shows the "nitrogen" text.
     */
    public static void releaseAds(Activity activity) {
        try {
            // A null networkType skips all work, since setNetworkType has not run.
            if (networkType != null) {
                if (networkType.equals(admobType)) {
                    // Dropping the references makes isPreloadReady return false and showAd skip
                    // AdMob until the next load.
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }

                    if (admobInterstitial2 != null) {
                        admobInterstitial2 = null;
                    }
                } else if (networkType.equals(facebookType)) {
                    if (facebookAd2 != null) {
                        // The Facebook references are destroyed but kept, so the fields stay
                        // non-null afterwards.
                        facebookAd2.destroy();
                    }

                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (!networkType.equals(unityType)) {
                    if (prefs.getBoolean("superpages", false)) {
                        Toast.makeText(activity, prefs.getString("nitrogen", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("initiating", e.getMessage());

            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * The requestCode parameter shadows the field, so the field is named through the class; with
     * field 5, only a RESULT_OK result with code 5 shows the ad.
     */
    static void handleResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == professor.requestCode) && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Displays the ad chosen by the latest show call, copying the "beach" tag into "terribly" just
     * before each display.
     */
    static void showAd() {
        try {
            // Reads prefs as left by earlier calls; before loadSettings and any load it is null
            // and the catch handles the exception.
            String adTag = prefs.getString("beach", emptyString);

            if (networkType.equals(admobType)) {
                // Set by the latest showLoaded or showPreloaded, so an ad shown after a wait uses
                // whichever of them ran last.
                if (fromLoadCallback) {
                    // A null ad, such as after releaseAds, skips both the "terribly" write and the
                    // show.
                    if (admobInterstitial2 != null) {
                        prefs.edit().putString("terribly", adTag).apply();
                        admobInterstitial2.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("terribly", adTag).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (networkType.equals(facebookType)) {
                if (fromLoadCallback) {
                    if (facebookAd != null) {
                        prefs.edit().putString("terribly", adTag).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookAd2 != null) {
                        prefs.edit().putString("terribly", adTag).apply();
                        facebookAd2.show();
                    }
                }
            } else if (networkType.equals(unityType)) {
                // Unity is shown without a readiness check, from hostActivity, and with an empty
                // placement when the code was malformed or isPreloadReady cleared it.
                if (fromLoadCallback) {
                    prefs.edit().putString("terribly", adTag).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("terribly", adTag).apply();
                    UnityAds.show(hostActivity, preloadPlacement);
                }
            } else {
                // Unknown network names show the "nitrogen" text when "superpages" is set.
                if (prefs.getBoolean("superpages", false)) {
                    Toast.makeText(appContext, prefs.getString("nitrogen", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            // Logged without the logSuffix text, unlike the errors from the load methods.
            Log.e("initiating", e.getMessage());

            if (prefs.getBoolean("superpages", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
