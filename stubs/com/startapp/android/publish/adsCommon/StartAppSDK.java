package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's SDK set-up (ads are not rebuilt here): it does nothing.
 */
public final class StartAppSDK {

    /**
     * The app ID is ignored here; StartApp's init sets up the SDK with it.
     */
    public static void init(Context context, String appId) {
    }
}
