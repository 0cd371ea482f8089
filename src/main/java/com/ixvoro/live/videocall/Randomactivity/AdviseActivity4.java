/*
 * Advice page with three ad slots that links on to the connect screen and two other advice pages.
 * Back presses go to AdHelper.handleBackPressed instead of the default behaviour.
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

public class AdviseActivity4 extends BaseActivity {

    /**
     * btnChat1 and the other handlers ignore the clicked View and each open one screen.
     */
    public void btnChat1(View v) {
        startActivity(new Intent(this, ConnectActivity1.class));
    }

    public void btnadvise4(View v) {
        startActivity(new Intent(this, RaAdviseActivity3.class));
    }

    public void btnadvise2(View v) {
        startActivity(new Intent(this, RaAdviseActivity2.class));
    }

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(AdviseActivity4.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise4);

        AdHelper.showAds(AdviseActivity4.this);
        AdHelper.loadAds(AdviseActivity4.this);
        ImageView banner = findViewById(R.id.banner);
        // Two slots pass an ImageView banner along with their container; nativeAdContainer2 gets
        // the variant without an image. These load with no ads-flag check, unlike the dashboard.
        NativeAdHelper.loadNativeAd(AdviseActivity4.this,findViewById(R.id.nativeAdContainer),banner);
        ImageView banner2 = findViewById(R.id.banner2);
        NativeAdHelper.loadNativeAd(AdviseActivity4.this,findViewById(R.id.nativeAdContainer3),banner2);
        NativeAdHelper.loadNativeAdNoImage(AdviseActivity4.this,findViewById(R.id.nativeAdContainer2));

    }
}
