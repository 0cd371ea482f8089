package com.ixvoro.live.videocall.NewAdsCode;

/**
 * Stand-in for the second ad-settings download service, which would fetch from a server that
 * can't be had: like FirebaseDownloadService, it stops itself at once.
 */
public class FirebaseDownloadService1 extends FirebaseDownloadService {
}
