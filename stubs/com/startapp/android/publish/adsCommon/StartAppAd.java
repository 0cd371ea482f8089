package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's ads (ads are not rebuilt here): no ad is ever shown, so there is
 * nothing to disable.
 */
public final class StartAppAd {

    /**
     * Both calls do nothing here; StartApp's versions turn off its automatic interstitial and
     * splash ads.
     */
    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }
}
