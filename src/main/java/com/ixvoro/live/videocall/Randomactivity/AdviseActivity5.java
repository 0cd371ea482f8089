/*
 * Advice page with three ad slots whose buttons open the connect screen, RaAdviseActivity3 or
 * AdviseActivity4. Back presses go to AdHelper.handleBackPressed instead of the default behaviour.
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvoro.live.videocall.R;
import com.ixvoro.live.videocall.VideoCallLive.ConnectActivity1;

import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.NativeAdHelper;

public class AdviseActivity5 extends BaseActivity {

    public void btnChat2(View v) {
        startActivity(new Intent(this, ConnectActivity1.class));
    }

    public void btnadvise5(View v) {
        startActivity(new Intent(this, RaAdviseActivity3.class));
    }

    /**
     * Leads to AdviseActivity4, whose own buttons lead on to other advice pages and the connect
     * screen.
     */
    public void btnadvise3(View v) {
        startActivity(new Intent(this, AdviseActivity4.class));
    }

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(AdviseActivity5.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise5);

        AdHelper.showAds(AdviseActivity5.this);
        AdHelper.loadAds(AdviseActivity5.this);
        ImageView banner = findViewById(R.id.banner);
        // Two containers get an image banner each and nativeAdContainer2 gets the image-less
        // variant; none of the three is gated by the ads flag.
        NativeAdHelper.loadNativeAd(AdviseActivity5.this,findViewById(R.id.nativeAdContainer),banner);
        ImageView banner2 = findViewById(R.id.banner2);
        NativeAdHelper.loadNativeAd(AdviseActivity5.this,findViewById(R.id.nativeAdContainer3),banner2);
        NativeAdHelper.loadNativeAdNoImage(AdviseActivity5.this,findViewById(R.id.nativeAdContainer2));

    }
}
