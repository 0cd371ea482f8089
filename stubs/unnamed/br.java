package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the interstitial ad: a(id) sets the ad unit, a(listener) the callbacks, a(request)
 * loads, b() tells whether an ad is loaded and c() shows it. No ad ever loads, so b() is false.
 */
public class br {

    public br(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(InterstitialAdListener listener) {
    }

    public void a(AdRequest request) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
