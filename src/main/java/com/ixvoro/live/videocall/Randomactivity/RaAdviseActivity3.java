/*
 * Shows activity_advise3. Its handlers start ConnectActivity1 or AdviseActivity5, and Back goes to
 * AdHelper without calling super.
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
 * Third advice page; it leads on to AdviseActivity5, which links to AdviseActivity4.
 * Its buttons lead to the connect screen and to the next advice page.
 */
public class RaAdviseActivity3 extends BaseActivity {

    public void btnChat(View v) {
        startActivity(new Intent(this, ConnectActivity1.class));
    }

    /**
     * The target is AdviseActivity5, not a RaAdvise class. Renaming or reordering the advice pages
     * means changing this class literal.
     */
    public void btnNext(View v) {
        startActivity(new Intent(this, AdviseActivity5.class));
    }

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(RaAdviseActivity3.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise3);
    }
}
