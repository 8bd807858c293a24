// Stand-in for Unity Ads: ad services are not rebuilt here. No ad server lists a game's placements,
// so each placement that the app has asked about through isReady counts as the game's: initialize
// makes them ready. Callbacks come on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (final String placement : asked) {
            if (ready.add(placement)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adsListener.onUnityAdsReady(placement);
                    }
                });
            }
        }
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener current = listener;
        if (current == null) return;
        final boolean shown = ready.remove(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    current.onUnityAdsStart(placementId);
                    current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    current.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                }
            }
        });
    }
}
