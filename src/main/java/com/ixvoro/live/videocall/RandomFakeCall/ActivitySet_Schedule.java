/*
 * Schedules a fake call for one contact at a clock time picked in a TimePickerDialog. The contact
 * extras sent by ActivityScheduleCall fill the header. The time listener stores the picked moment
 * in the calendar field and shows it on timeButton. scheduleCall then sets a broadcast alarm to
 * MyBroadcastReceiver at that moment with the contact's name, number, call flag, position and
 * video path, shows the home screen and finishes. The seek bar here only updates the seconds text,
 * which scheduleCall does not read.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvoro.live.videocall.R;
import com.ixvoro.live.videocall.RandomFakeCall.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Calendar;

import unnamed.ContactDatabase;
import unnamed.AppConfig;
import unnamed.AdHelper;
import unnamed.NativeAdHelper;

public class ActivitySet_Schedule extends Activity {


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

    public ImageView backButton;
    public Button editButton;
    public ImageView deleteButton;

    public ContactDatabase database;

    /**
     * Shows the scheduled date and time after a pick, and opens the time picker when tapped.
     */
    public TextView timeButton;

    /**
     * Holds the moment the activity was created, until a time is picked. The picker then sets the
     * hour and minute on the current moment, on the next day when that time has passed today.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Date-and-time format in the default locale's style, used to show the picked moment on
     * timeButton.
     */
    public DateFormat dateFormat = DateFormat.getDateTimeInstance();
    public AppConfig appConfig;

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set__schedule);

        // Constructed before the ad status is read, so it runs for every status.
        new unnamed.AdLoader(this);
        appConfig=new AppConfig(this);
        if (appConfig.getAdStatus().equals("1")) {
            AdHelper.initAds(this);
            AdHelper.loadAds(this);
            FrameLayout nativeAdContainer2=findViewById(R.id.nativeAdContainer2);
            NativeAdHelper.showNativeAd(this,nativeAdContainer2);
        }
        database = new ContactDatabase(this);
        database.getWritableDatabase();

        // These keys match the ones ActivityScheduleCall puts on the intent.
        name = getIntent().getStringExtra(ContactDatabase.KEY_NAME);
        number = getIntent().getStringExtra(ContactDatabase.KEY_NUMBER);
        imagePath = getIntent().getStringExtra("path");
        // Defaults to 0 when the intent carries no "position" extra.
        position = getIntent().getIntExtra("position",0);
        videoPath = getIntent().getStringExtra("videoPath");

        userImage = findViewById(R.id.userrpo);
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
                // Deletes by number and name. After finish, ActivityScheduleCall rebuilds its list
                // in onResume, so the contact is gone from it.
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
                // Goes through the overridden onBackPressed, so AdHelper handles the back view
                // just as it handles the system key.
                onBackPressed();
            }
        });

        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleCall();
            }
        });

        Log.e("skkk", "onCreate:222 "+imagePath );
        // Unlike ActivitySeconds, the picture is set directly from a URI parsed from the "path"
        // extra.
        userImage.setImageURI(Uri.parse(imagePath));
        nameText.setText(name);
        numberText.setText(number);

        final HoloCircleSeekBar seekBar = findViewById(R.id.seekBar1);
        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.a() {
            @Override
            public void a(HoloCircleSeekBar picker) {

            }

            @Override
            public void a(HoloCircleSeekBar picker, int value, boolean fromUser) {

                // Shows the seek value plus 2, for example 5 shows 7; scheduleCall in this class
                // sets its alarm from calendar and ignores this text.
                secondsText.setText(String.valueOf(value+2));


            }

            @Override
            public void b(HoloCircleSeekBar picker) {

            }
        });

        timeButton = findViewById(R.id.timeBtn);
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the hour and minute held in calendar: the creation time at
                // first, then the last picked time. The final true selects the 24-hour view.
                TimePickerDialog timePickerDialog = new TimePickerDialog(ActivitySet_Schedule.this, timeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }
        });
    }

    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // hourOfDay runs 0–23 and minute 0–59. Picking 09:00 at 14:30 means
            // 09:00 tomorrow.
            Calendar now = Calendar.getInstance();
            // Starting again from now drops any day added by an earlier pick. Picking 09:00 at
            // 14:30 gives tomorrow; picking 16:00 after that gives today at 16:00. Seconds and
            // milliseconds are kept from now, so a pick of 15:00 made at 14:30:42 becomes
            // 15:00:42.
            calendar.setTimeInMillis(now.getTimeInMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // The test is strictly before. Picking the current minute, such as 14:30 at 14:30:20,
            // gives today at 14:30:20, which is not before now, so the call stays today and fires
            // at once.
            if (calendar.before(now)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The shown text includes the date, so the user can see when a pick has moved to
            // tomorrow.
            timeButton.setText(dateFormat.format(calendar.getTime()));
        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }


    public void scheduleCall(){
        // The receiver gets the contact's name, number, call flag, position and video path as
        // extras; the image path is not passed.
        Intent intentAlarm = new Intent(this, MyBroadcastReceiver.class);
        intentAlarm.putExtra(ContactDatabase.KEY_NAME, name);
        intentAlarm.putExtra(ContactDatabase.KEY_NUMBER, number);
        intentAlarm.putExtra("call",isCall);
        intentAlarm.putExtra("position",position);
        intentAlarm.putExtra("videoPath",videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // AlarmManager fires a past time at once, so with no time picked at all the call comes
        // immediately. This shares request code 234324243 with ActivitySeconds, so it replaces
        // any pending alarm from there; FLAG_UPDATE_CURRENT gives it this contact.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(getApplicationContext(), 234324243,intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));

        // Unlike ActivitySeconds, this intent adds no NEW_TASK flag.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        // Removes this screen from the back stack once the alarm is set.
        finish();
    }
}
