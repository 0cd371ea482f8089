/*
 * Startup screen that prepares advertising and background work, then after five seconds opens
 * RaStartActivity, finishes itself and calls showInterstitialIfReady. onCreate creates a br object
 * into a static field, passes it an AdRequest, and initialises the StartApp SDK with its automatic
 * interstitial and splash turned off. It also starts two services and stores default ad ids. The
 * static field outlives the activity, so it can still be reached after finish().
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ixvoro.live.videocall.NewAdsCode.FirebaseDownloadService;
import com.ixvoro.live.videocall.NewAdsCode.FirebaseDownloadService1;
import com.ixvoro.live.videocall.R;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AdHelper;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.BindingInflater;
import unnamed.InterstitialAdListener;
import unnamed.br;

public class RaActivitySplash extends BaseActivity {

    public static br interstitialAd;

    public AppConfig prefs;
    private final Handler handler = new Handler();

    public static void showInterstitialIfReady() {
        // Calls c() only when the static field is set and its b() returns true; otherwise nothing
        // happens.
        if (interstitialAd != null && interstitialAd.b())
            interstitialAd.c();
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.a(adRequest);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindingInflater.inflate(this, R.layout.activity_splash);

        // Must come before loadInterstitialAd, which dereferences the static field.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        StartAppSDK.init(this, AdHelper.START_APP_ID);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        startService(new Intent(this, FirebaseDownloadService.class));
        startService(new Intent(this, FirebaseDownloadService1.class));

        initDefaultAdIds();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(RaActivitySplash.this, RaStartActivity.class));
                RaActivitySplash.this.finish();
                // Runs after finish() and uses only the static field, not this activity's state.
                showInterstitialIfReady();
            }

        }, 5000);

    }

    /**
     * A splash left before its 5 seconds, e.g. with back, opens nothing more.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void initDefaultAdIds(){
        prefs = new AppConfig(this);
        // Each empty stored id gets a default and a non-empty one is kept, so ids stored earlier
        // survive later launches.
        if(prefs.getAppOpenId().equals("")){
            prefs.setAppOpenId(AdHelper.APP_OPEN_ID);
        }

        if(prefs.getAdmobInterstitialId().equals("")){
            prefs.setAdmobInterstitialId("YOUR_ADMOB_INTERSTITIAL_ID");
        }
        if(prefs.getAdmobNativeId().equals("")){
            prefs.setAdmobNativeId("YOUR_ADMOB_NATIVE_ID");
        }

        if(prefs.getFallbackId().equals("")){
            prefs.setFallbackId(AdHelper.FALLBACK_AD_ID);
        }

        // Logs the banner id as stored, before any default is applied below.
        Log.e("Ad", "setDefaultVideo: " + prefs.getFbBannerId());

        if(prefs.getFbBannerId().equals("")){
            prefs.setFbBannerId("YOUR_FB_BANNER_ID");
        }

        if(prefs.getFbNativeId().equals("")){
            prefs.setFbNativeId("YOUR_FB_NATIVE_ID");
        }
        if(prefs.getFbInterstitialId().equals("")){
            prefs.setFbInterstitialId("YOUR_FB_INTERSTITIAL_ID");
        }


    }


    public final br createInterstitialAd() {
        br interstitialAd = new br(this);
        interstitialAd.a("YOUR_ADMOB_SPLASH_INTERSTITIAL_ID");
        interstitialAd.a(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad() {}

            @Override
            public void onAdClosed() {
                // Closing sends a fresh request through the static field, which onCreate set to
                // this object.
                loadInterstitialAd();
            }
        });
        return interstitialAd;
    }
}
