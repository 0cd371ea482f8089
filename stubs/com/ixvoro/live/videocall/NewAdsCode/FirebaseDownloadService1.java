package com.ixvoro.live.videocall.NewAdsCode;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the service that fetches the ad settings from a server that can't be had: it
 * stops itself at once and the settings keep their values.
 */
public class FirebaseDownloadService1 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
