/*
 * Shows activity_start. Its single handler starts ActivityDashboard, and Back is passed to
 * AdHelper without calling super, so this screen never finishes itself.
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvoro.live.videocall.R;

import unnamed.AdHelper;
import unnamed.BaseActivity;

/**
 * Start screen that the splash opens; its button leads to the dashboard.
 */
public class RaStartActivity extends BaseActivity {

    /**
     * Starts the dashboard without finishing this screen, so it remains beneath it.
     */
    public void btnStart(View v) {
        startActivity(new Intent(this, ActivityDashboard.class));
    }

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(RaStartActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }
}
