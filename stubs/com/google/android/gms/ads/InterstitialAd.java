// Stand-in for Google Mobile Ads (not served here): only the members this app calls. An ad never
// loads, so isLoaded() stays false and the listener is never told of one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Fetches nothing here, unlike the real loadAd.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
