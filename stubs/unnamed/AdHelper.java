package unnamed;

import android.app.Activity;

/**
 * Stand-in for the app's ad glue (interstitial, app-open and StartApp ads): no ad ever loads or
 * shows. Back and showInter close the screen, as they would after a closed interstitial.
 */
public final class AdHelper {

    public static final String START_APP_ID = "YOUR_START_APP_ID";
    public static final String APP_OPEN_ID = "YOUR_APP_OPEN_ID";
    public static final String FALLBACK_AD_ID = "YOUR_FALLBACK_AD_ID";

    private AdHelper() {
    }

    public static void handleBackPressed(Activity activity) {
        activity.finish();
    }

    public static void showInter(Activity activity) {
        activity.finish();
    }

    public static void showAds(Activity activity) {
    }

    public static void loadAds(Activity activity) {
    }

    public static void initialize(Activity activity) {
    }

    public static void initAds(Activity activity) {
    }
}
