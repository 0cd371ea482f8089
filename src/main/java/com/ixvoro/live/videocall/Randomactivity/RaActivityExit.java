/*
 * Finishes during onCreate, so it never shows a screen of its own.
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.os.Bundle;

import unnamed.BaseActivity;

public class RaActivityExit extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
