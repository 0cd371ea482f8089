package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request (ads are not rebuilt here): it carries nothing.
 */
public final class AdRequest {

    public static final class Builder {
        /**
         * AdMob's builder takes keywords and extras before build; this one yields an empty
         * request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
