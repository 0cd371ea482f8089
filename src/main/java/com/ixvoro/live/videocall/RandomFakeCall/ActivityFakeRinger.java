/*
 * Simulates an incoming call. On create it saves the ringer mode and the ring and music volumes,
 * mutes the alarm and music streams, posts an ongoing incoming-call notification with id 1001, and
 * plays the default ringtone with repeating vibration. Touching the action button shows the
 * answer, decline and text buttons. A long enough drag to the right answers the call and, after a
 * delay, opens ActivityCamera with the contact's details and video path; a long drag in any other
 * direction ends the call. onDestroy undoes all of this and, using callDuration, posts a
 * missed-call notification with id 1002 when the call was not answered.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.ixvoro.live.videocall.R;

import unnamed.BaseActivity;
import unnamed.ContactDatabase;

public class ActivityFakeRinger extends BaseActivity {
    public AudioManager audioManager;
    public TextView statusText;
    public String videoPath;

    // Vibration Service
    public Vibrator vibrator;
    public RelativeLayout actionButtons;
    public String callerName;
    /**
     * The music stream volume saved in onCreate. onDestroy puts it back as its last step.
     */
    public int originalMusicVolume;
    // Ringer State - Original values are stored here to be restored after the
    // fake ringing is finished.
    public int originalRingVolume;
    public String phoneNumber;
    // Text button
    public ImageButton textButton;
    public NotificationManager notificationManager;
    /**
     * The ringer mode saved in onCreate. onDestroy sets it back.
     */
    public int originalRingerMode;
    // Wake lock to wake phone
    public PowerManager.WakeLock wakeLock;
    // Animation declarations
    public ImageView ringView;
    /**
     * A frame animation taken from ballView's background. It stops while the button is held and
     * restarts on release.
     */
    public AnimationDrawable ballAnimation = null;
    public ImageView ballView;
    // The view for the actionButton
    public ImageButton actionButton;
    public ImageButton answerButton;
    public ImageButton declineButton;
    public Resources resources;
    /**
     * Only ever 0 or 1 in this class. The drag handler reads it so the call is answered just once.
     */
    public long callDuration;
    /**
     * The list position from the launching intent, 0 by default. It is passed on unchanged to
     * ActivityCamera.
     */
    public int videoPosition;
    /**
     * Starts true and is not changed in this class. It is sent as the "call" extra.
     */
    public boolean callFlag = true;
    /**
     * Created during construction on the main thread, so the delayed answer runnable also runs
     * there and may touch views.
     */
    private Handler handler = new Handler();
    public Ringtone ringtone;
    public MediaPlayer mediaPlayer;

    /**
     * Mutes the alarm and music streams while the fake call rings.
     */
    public final void muteStreams() {
        this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    /**
     * Runs from the drag handler and again in onDestroy, so it also covers calls that end without
     * a drag.
     */
    public void stopRinging() {
        vibrator.cancel();
        ringtone.stop();
    }

    /**
     * Does nothing when the player is null or already stopped.
     */
    public final void stopMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * If the user presses the back key, end the call.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClickEndCall(View view) {
        stopMediaPlayer();
        finish();
    }

    /**
     * Shows the incoming call screen with the caller's name and number, posts
     * the incoming call notification, starts the ring animation, ringtone and
     * vibration and handles the swipe on the action button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature must come before any content is added to the window, or it throws.
        // Calling it ahead of super.onCreate and setContentView keeps that order.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_ringer);
        Window window = this.getWindow();
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        final Animation ringExpand = AnimationUtils.loadAnimation(this, R.anim.ring_expand);
        final Animation ringShrink = AnimationUtils.loadAnimation(this, R.anim.ring_shrink);
        ImageView contactPhoto = findViewById(R.id.contactPhoto);
        // Initialize Resources and Views
        this.resources = getResources();
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This lock turns the screen off when something is near the proximity sensor, as during a
        // real call. It is acquired only after the call is answered.
        this.wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        // Save Original Ring Setting
        this.originalRingerMode = audioManager.getRingerMode();
        this.originalRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        this.originalMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Find Views
        this.actionButtons = findViewById(R.id.callActionButtons);
        this.actionButton = findViewById(R.id.callActionButton);
        this.answerButton = findViewById(R.id.callActionAnswer);
        this.declineButton = findViewById(R.id.callActionDecline);
        this.textButton = findViewById(R.id.callActionText);
        ImageButton endCallButton = findViewById(R.id.endCall);
        this.statusText = findViewById(R.id.callStatus);
        TextView callDurationText = findViewById(R.id.callDuration);
        RelativeLayout container = findViewById(R.id.main);
        // Initialize ringView
        this.ringView = findViewById(R.id.ring);
        this.ballView = findViewById(R.id.ball);
        // The cast requires the ball view's background in the layout to be an AnimationDrawable.
        // Any other drawable throws a ClassCastException.
        this.ballAnimation = (AnimationDrawable) this.ballView.getBackground();
        this.ballAnimation.start();
        // Set the contact name from the extras
        this.callerName = getIntent().getStringExtra(ContactDatabase.KEY_NAME);
        this.phoneNumber = getIntent().getStringExtra(ContactDatabase.KEY_PHONE);
        TextView contactName = findViewById(R.id.callerName);
        contactName.setText(this.callerName);
        TextView contactNumber = findViewById(R.id.phoneNumber);
        contactNumber.setText(this.phoneNumber);
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.videoPosition = getIntent().getIntExtra("position", 0);
        // Show if Locked
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Without reference counting, one release undoes any number of acquires, and releasing a
        // lock that was never acquired does not throw. That lets onDestroy release it whether or
        // not the call was answered.
        this.wakeLock.setReferenceCounted(false);
        mBuilder.setSmallIcon(R.drawable.ic_call);
        mBuilder.setOngoing(true);
        mBuilder.setContentTitle(this.callerName);
        mBuilder.setColor(Color.rgb(0x04, 0x89, 0xd1));
        mBuilder.setContentText(this.resources.getString(R.string.incoming_call));
        // onDestroy cancels this notification by the same id, 1001. The ongoing flag keeps it from
        // being swiped away while the phone rings.
        this.notificationManager.notify(1001, mBuilder.build());
        // Muting alarm and music keeps other sounds from playing over the ringtone.
        muteStreams();
        // Set the Action Button's onTouch Listener
        this.actionButton.setOnTouchListener(new View.OnTouchListener() {

            // The coordinates are relative to the action button. The start point is recorded on
            // ACTION_DOWN and compared with every later move.
            float startX = 0.0f;
            float moveX = 0.0f;
            float startY = 0.0f;
            float moveY = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Retrieve the startPoint of the drag if the user presses
                    // down
                    this.startX = event.getX();
                    this.startY = event.getY();

                    // Start the ring animation and stop the the ball animation
                    ringView.startAnimation(ringExpand);
                    ballAnimation.stop();

                    // Toggle visibility of the views
                    answerButton.setVisibility(View.VISIBLE);
                    declineButton.setVisibility(View.VISIBLE);
                    textButton.setVisibility(View.VISIBLE);
                    // The action button hides while it is held and the three choices appear.
                    // Lifting or cancelling the touch reverses this.
                    actionButton.setVisibility(View.INVISIBLE);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    this.moveX = event.getX();
                    this.moveY = event.getY();

                    // The name and number are read again from the intent and kept as finals for
                    // the delayed runnable.
                    Intent intent = getIntent();
                    final String callerName = intent.getStringExtra(ContactDatabase.KEY_NAME);
                    final String callerNumber = intent.getStringExtra(ContactDatabase.KEY_PHONE);
                    // A drag of more than 200 px to the right answers the call. Ringing stops at
                    // once, and the call screen opens after 1000 ms. A drag of more than 200 px
                    // left, up or down ends the call. Later moves of an answered call post nothing.
                    if (moveX - 200 > startX) {
                        if (callDuration > 0) {
                            return false;
                        }
                        // A positive callDuration marks the call as answered for onDestroy.
                        callDuration = 1;
                        stopRinging();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The ringing controls and status text are cleared and the
                                // proximity wake lock is taken before ActivityCamera is started.
                                actionButtons.removeView(actionButton);
                                actionButtons.removeView(ringView);
                                actionButtons.removeView(answerButton);
                                actionButtons.removeView(declineButton);
                                statusText.setText("");
                                wakeLock.acquire();

                                Intent in = new Intent(ActivityFakeRinger.this,
                                        ActivityCamera.class);
                                // The camera screen starts as a new task, and any existing task it
                                // joins is cleared first, so it becomes the only activity in that
                                // task.
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                in.putExtra(ContactDatabase.KEY_NAME, callerName);
                                in.putExtra(ContactDatabase.KEY_PHONE, callerNumber);
                                // Of these extras, ActivityCamera reads only "videoPath". The
                                // others are carried along with it.
                                in.putExtra("call", callFlag);
                                in.putExtra("fake", "yes");
                                in.putExtra("position", videoPosition);
                                in.putExtra("videoPath", videoPath);
                                startActivity(in);
                            }
                        }, 1000);
                    } else if (moveX + 200 < startX) {
                        stopRinging();
                        finish();
                    } else if (moveY + 200 < startY) {
                        stopRinging();
                        finish();
                    } else if (moveY - 200 > startY) {
                        stopRinging();
                        finish();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    answerButton.setVisibility(View.INVISIBLE);
                    declineButton.setVisibility(View.INVISIBLE);
                    textButton.setVisibility(View.INVISIBLE);
                    ringView.startAnimation(ringShrink);
                    ballAnimation.start();
                    actionButton.setVisibility(View.VISIBLE);
                }
                // Returning false passes each event on to the button's own touch handling.
                return false;
            }
        });
        this.statusText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.call_status_pulse));

        this.ringtone = RingtoneManager
                .getRingtone(getApplicationContext(),
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        this.ringtone.play();
        // The pattern alternates 1000 ms pauses with 1000 ms vibrations. Repeat index 0 loops it
        // from the start until stopRinging cancels it.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
    }

    /**
     * On destroy, stop ringing, show a missed call notification if the call
     * was not answered and restore the audio settings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A call screen still waiting to open after a swipe right is not opened any more.
        handler.removeCallbacksAndMessages(null);
        // A single try covers the whole cleanup, so an exception at any step skips the restores
        // that follow it.
        try {
            stopMediaPlayer();
            this.notificationManager.cancel(1001);

            if (this.callDuration > 0) {
                onCallAnswered();
            } else {
                showMissedCallNotification();
            }

            this.wakeLock.release();

            // Restore the audio settings
            this.audioManager.setRingerMode(originalRingerMode);
            this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.originalRingVolume, 0);

            // Ringing also stops here for calls ended without a drag, such as by back or the
            // end-call button.
            stopRinging();
            unmuteStreams();

            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.originalMusicVolume,
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so an answered call adds nothing in onDestroy beyond the shared cleanup.
     */
    public final void onCallAnswered() {
    }

    /**
     * Uses id 1002, apart from the ringing notification's 1001, so it stays after onDestroy
     * cancels 1001. Tapping it opens a view typed as the call log. FLAG_CANCEL_CURRENT replaces
     * any earlier pending intent with request code 0, and auto-cancel removes the notification
     * once it is tapped.
     */
    public final void showMissedCallNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        mBuilder.setContentTitle(callerName);
        mBuilder.setContentText(this.resources.getString(R.string.missed_call));
        mBuilder.setColor(Color.rgb(0x04, 0x89, 0xd1));
        mBuilder.setAutoCancel(true);

        Intent callLog = new Intent(Intent.ACTION_VIEW);
        callLog.setType(CallLog.Calls.CONTENT_TYPE);
        PendingIntent pi = PendingIntent.getActivity(this, 0, callLog, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pi);
        this.notificationManager.notify(1002, mBuilder.build());
    }

    /**
     * Unmutes the alarm and music streams.
     */
    public final void unmuteStreams() {
        this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
}
