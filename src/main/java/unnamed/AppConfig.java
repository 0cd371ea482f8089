/*
 * Wraps one private SharedPreferences file, app_config, with a string getter and setter for each
 * ad id key. Every accessor goes through get or set, so all values are strings and all writes
 * share one apply path. This class only reads ads_flag and ad_status.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad settings, kept in SharedPreferences. Every value starts as an empty string.
 */
public class AppConfig {

    private final SharedPreferences prefs;

    public AppConfig(Context context) {
        // MODE_PRIVATE limits the file to this app. The same name from any Context gives the same
        // stored values.
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after a set sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String getAdsFlag() { return get("ads_flag"); }

    public String getAdStatus() { return get("ad_status"); }

    public String getAppOpenId() { return get("app_open_id"); }

    public void setAppOpenId(String id) { set("app_open_id", id); }

    public String getAdmobInterstitialId() { return get("admob_interstitial_id"); }

    public void setAdmobInterstitialId(String id) { set("admob_interstitial_id", id); }

    public String getAdmobNativeId() { return get("admob_native_id"); }

    public void setAdmobNativeId(String id) { set("admob_native_id", id); }

    public String getFallbackId() { return get("fallback_id"); }

    public void setFallbackId(String id) { set("fallback_id", id); }

    public String getFbBannerId() { return get("fb_banner_id"); }

    public void setFbBannerId(String id) { set("fb_banner_id", id); }

    public String getFbNativeId() { return get("fb_native_id"); }

    public void setFbNativeId(String id) { set("fb_native_id", id); }

    public String getFbInterstitialId() { return get("fb_interstitial_id"); }

    public void setFbInterstitialId(String id) { set("fb_interstitial_id", id); }
}
