/*
 * Shows the activity_connect layout and nothing more. It adds no handlers and keeps the platform's
 * default Back, which finishes it.
 */
package com.ixvoro.live.videocall.VideoCallLive;

import android.os.Bundle;

import com.ixvoro.live.videocall.R;

import unnamed.BaseActivity;

/**
 * Connect screen opened by the chat room, the advice pages and the matching screen.
 */
public class ConnectActivity1 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
    }
}
