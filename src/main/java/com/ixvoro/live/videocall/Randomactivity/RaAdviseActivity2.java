/*
 * Shows the second advice layout, activity_advise2. Its handlers start ConnectActivity1 or
 * RaAdviseActivity3, and Back is left to AdHelper without calling super.
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvoro.live.videocall.R;
import com.ixvoro.live.videocall.VideoCallLive.ConnectActivity1;

import unnamed.AdHelper;
import unnamed.BaseActivity;

/**
 * Second advice page.
 * Its buttons lead to the connect screen and to the next advice page.
 */
public class RaAdviseActivity2 extends BaseActivity {

    public void btnChat(View v) {
        startActivity(new Intent(this, ConnectActivity1.class));
    }

    /**
     * This starts the next page without finishing this one, so this page stays in the back stack
     * below RaAdviseActivity3.
     */
    public void btnNext(View v) {
        startActivity(new Intent(this, RaAdviseActivity3.class));
    }

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(RaAdviseActivity2.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise2);
    }
}
