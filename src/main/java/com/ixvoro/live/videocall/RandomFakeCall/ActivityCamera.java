/*
 * Plays the contact's video across the screen while a camera preview runs in a SurfaceView drawn
 * on top of it, which gives the look of a video call. onCreate reads the video path from the
 * "videoPath" extra, starts playback once the VideoView is prepared, and registers this activity
 * as the surface callback. The camera is opened in surfaceCreated and released in
 * surfaceDestroyed, so its lifetime follows the preview surface. configureCamera turns the screen
 * rotation into the preview angle before the preview starts, and the end button finishes the
 * screen.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixvoro.live.videocall.R;

import java.io.IOException;
import java.util.List;

public class ActivityCamera extends Activity implements SurfaceHolder.Callback {

    /**
     * Holds the open camera, or null. releaseCamera leaves it null, and openCamera tests it for
     * null to detect a failed open.
     */
    public Camera camera;
    /**
     * The id passed to Camera.open and Camera.getCameraInfo. openCamera overwrites it before each
     * open.
     */
    public int cameraId;
    /**
     * Briefly holds the Surface rotation constant, then the computed preview angle in degrees from
     * 0 to 359. That angle is used for both the display orientation and the picture rotation.
     */
    public int displayRotation;
    public MediaController mediaController;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public VideoView videoView;
    public String videoPath;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The surface goes when the screen is left, so the camera is freed for other apps here;
     * surfaceCreated opens it again on return.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Back only stops a video that is playing. super is not called, so the screen stays open until
     * the end button is pressed.
     */
    @Override
    public void onBackPressed() {
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        // These flags let the call screen appear over the lock screen, switch the display on, and
        // keep it on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        videoPath = getIntent().getStringExtra("videoPath");
        Log.e("Error====", "fdsfdfd" + videoPath);
        cameraId = 1;
        surfaceView = findViewById(R.id.surfaceView1);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The old Camera API needed push buffers for a preview surface on early Android versions.
        // Later versions set this mode themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Putting the surface on top keeps the camera preview drawn above the VideoView, which
        // would otherwise cover it.
        surfaceView.setZOrderOnTop(true);
        videoView = findViewById(R.id.video);
        ImageView imageView = findViewById(R.id.end);
        // With a null controller, the video shows no playback controls.
        mediaController = null;
        try {
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(videoPath);
        } catch (Exception e) {
            Log.e("Alex", e.getMessage() + Uri.parse(videoPath));
            e.printStackTrace();
        }
        videoView.requestFocus();
        // Playback begins as soon as the file is loaded. Nothing here restarts it after it
        // completes.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    videoView.start();
                } catch (Exception e) {
                    Log.e("Alex", "onPrepared: " + e.getMessage());
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clears the callbacks before stopping and releasing the camera, so none of them fires on a
     * released camera. If any step throws, the field is still cleared, so the next open starts
     * fresh.
     */
    public final void releaseCamera() {
        try {
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.setErrorCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
            this.camera = null;
        }
    }

    /**
     * Turns the screen rotation into the angle the preview must be turned by. A front camera's
     * result is negated because its preview is mirrored. For example, a front camera with
     * orientation 270 at ROTATION_0 gives (270+0)%360 = 270, then (360-270)%360 = 90. A back
     * camera with orientation 90 at ROTATION_0 gives (90-0+360)%360 = 90.
     */
    public final void configureCamera(Camera camera2) {
        int degrees;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);
        displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (displayRotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            this.displayRotation = (camInfo.orientation + degrees) % 360;
            this.displayRotation = (360 - this.displayRotation) % 360;
        } else {
            this.displayRotation = ((camInfo.orientation - degrees) + 360) % 360;
        }
        camera2.setDisplayOrientation(this.displayRotation);
        Camera.Parameters parameters = camera2.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the camera lists it, because setParameters
        // rejects values the camera does not support.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // The same angle is applied to captured pictures, so they match the preview.
        parameters.setRotation(this.displayRotation);
        camera2.setParameters(parameters);
    }

    /**
     * Releases any open camera first, then opens the one with the given id, configures it and
     * starts the preview on surfaceHolder. It returns false when the open fails or
     * setPreviewDisplay throws, and in the second case it also releases the camera.
     */
    public final boolean openCamera(int camera) {
        cameraId = camera;
        releaseCamera();
        try {
            this.camera = Camera.open(this.cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.camera == null) {
            return false;
        }
        try {
            configureCamera(this.camera);
            this.camera.setErrorCallback(new Camera.ErrorCallback() {
                @Override
                public void onError(int error, Camera camera) {
                }
            });
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.camera.startPreview();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            releaseCamera();
            return false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The preview needs a surface that is ready, so the camera opens here rather than in
        // onCreate. The result is ignored, so the video keeps playing without a preview if the
        // open fails.
        openCamera(1);
    }
}
