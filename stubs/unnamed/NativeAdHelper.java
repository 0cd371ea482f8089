package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the native ad loader: no ad ever loads, so every container stays empty.
 */
public final class NativeAdHelper {

    private NativeAdHelper() {
    }

    public static void loadNativeAd(Activity activity, ViewGroup container, ImageView banner) {
    }

    public static void loadNativeAdNoImage(Activity activity, ViewGroup container) {
    }

    public static void loadNativeWithBanner(Activity activity, ViewGroup container, ImageView banner) {
    }

    public static void loadNative(Activity activity, ViewGroup container) {
    }

    public static void showNativeAd(Activity activity, ViewGroup container) {
    }

    public static void showNativeAdWithBanner(Activity activity, ViewGroup container, ImageView banner) {
    }
}
