/*
 * Schedules a fake call for one contact a chosen number of seconds from now. The contact's details
 * arrive as intent extras. The circular seek bar writes its value plus 2 into the seconds text,
 * and scheduleCall reads that text back as the delay. scheduleCall then sets a broadcast alarm to
 * MyBroadcastReceiver carrying the contact's extras, sends the user to the home screen and
 * finishes. The delete view removes the contact from ContactDatabase by number and name, then
 * closes the screen.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.live.videocall.R;
import com.ixvoro.live.videocall.RandomFakeCall.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ContactDatabase;
import unnamed.ImageLoader;
import unnamed.AppConfig;
import unnamed.AdHelper;
import unnamed.NativeAdHelper;

public class ActivitySeconds extends Activity {

    public TextView nameText;
    public TextView numberText;
    public TextView secondsText;
    public CircleImageView userImage;
    public ImageView videoCallButton;
    /**
     * Sent as the "call" extra; nothing in this class changes it from true.
     */
    public boolean isCall = true;

    public String name;
    public String number;
    public int position;
    public String imagePath;
    public String videoPath;
    /**
     * Holds this activity, for the ImageLoader.with call.
     */
    public Context context;

    public ImageView backButton;
    public Button editButton;
    public ImageView deleteButton;

    public ContactDatabase database;
    public AppConfig appConfig;


    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seconds);

        // Constructed before the ad status is read, so it runs for every status.
        new unnamed.AdLoader(this);
        context = this;
        appConfig=new AppConfig(this);
        if (appConfig.getAdStatus().equals("1")) {
            AdHelper.initAds(this);
            AdHelper.loadAds(this);
            FrameLayout nativeAdContainer2=findViewById(R.id.nativeAdContainer2);
            NativeAdHelper.showNativeAd(this,nativeAdContainer2);
        }
        database = new ContactDatabase(this);
        database.getWritableDatabase();

        // These keys match the ones ActivityScheduleCall uses when it passes a contact to the next
        // screen.
        name = getIntent().getStringExtra(ContactDatabase.KEY_NAME);
        number = getIntent().getStringExtra(ContactDatabase.KEY_NUMBER);
        imagePath = getIntent().getStringExtra("path");
        // Defaults to 0 when the intent carries no "position" extra.
        position = getIntent().getIntExtra("position",0);
        videoPath = getIntent().getStringExtra("videoPath");

        userImage = findViewById(R.id.user);
        videoCallButton = findViewById(R.id.videoCall);

        nameText = findViewById(R.id.sname);
        numberText = findViewById(R.id.snumber);
        secondsText = findViewById(R.id.sec);

        backButton = findViewById(R.id.back);
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.delete);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row to delete is chosen by the number and name from the intent extras, not
                // by position.
                database.deleteContact(number,name);
                finish();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back view finishes directly, while the system back key goes through AdHelper
                // in onBackPressed.
                finish();
            }
        });

        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleCall();
            }
        });

        Log.e("skkk", "onCreate:111 "+imagePath );
        // Loads the picture at the "path" extra into the circular view.
        ImageLoader.with(context).load(imagePath).into(userImage);
        nameText.setText(name);
        numberText.setText(number);

        HoloCircleSeekBar seekBar = findViewById(R.id.seekBar1);
        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.a() {
            @Override
            public void a(HoloCircleSeekBar picker) {

            }

            @Override
            public void a(HoloCircleSeekBar picker, int value, boolean fromTouch) {
                // The displayed delay is the seek value plus 2: a value of 8 shows 10, which
                // scheduleCall later reads as a 10-second delay.
                secondsText.setText(String.valueOf(value+2));

            }

            @Override
            public void b(HoloCircleSeekBar picker) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    public void scheduleCall(){
        // The text must hold a plain integer, as the seek listener writes it; Integer.parseInt
        // throws on anything else.
        int seconds = Integer.parseInt(secondsText.getText().toString());
        long when = System.currentTimeMillis();

        // The receiver gets the contact's name, number, call flag, position and video path as
        // extras; the image path is not passed.
        Intent intentAlarm = new Intent(this, MyBroadcastReceiver.class);
        intentAlarm.putExtra(ContactDatabase.KEY_NAME, name);
        intentAlarm.putExtra(ContactDatabase.KEY_NUMBER, number);
        intentAlarm.putExtra("call",isCall);
        intentAlarm.putExtra("position",position);
        intentAlarm.putExtra("videoPath",videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Converts seconds to milliseconds and adds them to the current time: 10 seconds gives now
        // plus 10000 ms.
        when = when + seconds*1000;
        // ActivitySet_Schedule uses the same receiver and request code 234324243, so both screens
        // share one PendingIntent. Setting an alarm from either screen replaces any pending one,
        // and FLAG_UPDATE_CURRENT gives it this contact's extras.
        // RTC_WAKEUP fires on wall-clock time and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, when, PendingIntent.getBroadcast(getApplicationContext(), 234324243,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));

        // Reports the delay that was used, taken from the same parsed value.
        Toast.makeText(this, "Call set in "+seconds+" seconds",Toast.LENGTH_SHORT).show();

        // Sends the user to the launcher. The call is an Intent.ACTION_MAIN with CATEGORY_HOME,
        // and NEW_TASK lets it start outside this task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        // Removes this screen from the back stack once the alarm is set.
        finish();
    }
}
