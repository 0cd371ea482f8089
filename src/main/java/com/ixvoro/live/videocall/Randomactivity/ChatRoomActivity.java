/*
 * Single-button page whose only action opens the connect screen; it loads one native ad with a
 * banner image, with no ads-flag check, and hands back presses to AdHelper.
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

public class ChatRoomActivity extends BaseActivity {

    public void btnChatRoom(View v) {
        startActivity(new Intent(this, ConnectActivity1.class));
    }

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(ChatRoomActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        AdHelper.showAds(ChatRoomActivity.this);
        AdHelper.loadAds(ChatRoomActivity.this);
        // The banner and container ids come from activity_chat_room, so that layout has to define
        // both.
        ImageView banner = findViewById(R.id.banner);
        NativeAdHelper.loadNativeAd(ChatRoomActivity.this,findViewById(R.id.nativeAdContainer),banner);
    }
}
