// Stand-in for Unity Ads (not served here): only the members this app calls. No ad is ever
// ready, so show() is never reached and no reward is given.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    /**
     * Ignores all its arguments; the real initialize starts the SDK.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
