/*
 * Lists the contacts saved in ContactDatabase and lets the user pick one to schedule a call at a
 * clock time. The list is loaded in onCreate and rebuilt in onResume, so changes made elsewhere
 * show up on return, such as a deletion in ActivitySet_Schedule. A tap passes the chosen contact's
 * name, number, image path, video path and list position to ActivitySet_Schedule as intent extras.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.live.videocall.R;

import java.util.ArrayList;

import unnamed.CallListAdapter;
import unnamed.ContactDatabase;
import unnamed.ContactItem;
import unnamed.AppConfig;
import unnamed.AdHelper;
import unnamed.NativeAdHelper;

public class ActivityScheduleCall extends Activity {



    public ImageView backButton;
    /**
     * Static, so the value is shared by every instance and outlives this activity; each tap
     * overwrites it with the tapped row.
     */
    public static int selectedPosition;
    public ContactDatabase database;
    public ListView listView;
    public ArrayList<ContactItem> calls;

    public TextView emptyText;
    public AppConfig appConfig;

    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_call);

        // Constructed before the ad status is read, so it runs for every status.
        new unnamed.AdLoader(this);

        appConfig=new AppConfig(this);
        if (appConfig.getAdStatus().equals("1")) {
            AdHelper.initAds(this);
            AdHelper.loadAds(this);
            FrameLayout nativeAdContainer2=findViewById(R.id.nativeAdContainer2);
            NativeAdHelper.showNativeAd(this,nativeAdContainer2);
        }
        listView = findViewById(R.id.listView1);
        EditText nameEdit = findViewById(R.id.nameEdit);
        EditText phoneEdit = findViewById(R.id.phoneEdit);
        backButton  = findViewById(R.id.back);
        emptyText = findViewById(R.id.txtNoFound);

        //back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        database = new ContactDatabase(this);
        database.getWritableDatabase();
        calls = new ArrayList<ContactItem>();
        // Copied into a new list so the adapter and the click handler index the same contacts in
        // the same order.
        for(ContactItem contactItem : database.getAllContacts()){
            calls.add(contactItem);
        }
        // Empty state: the "not found" text replaces the list when the database holds no contacts.
        if(calls.size() == 0){
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new CallListAdapter(this, calls));
        }
        // The position given here indexes the adapter's data, and calls is that same list, so
        // calls.get(position) is the tapped contact.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Any exception while building the extras or starting the screen shows a toast
                // instead of crashing.
                try {
                    selectedPosition = position;
                    Intent secondact = new Intent(ActivityScheduleCall.this,ActivitySet_Schedule.class);
                    // ActivitySet_Schedule reads these extras back under the same keys: KEY_NAME,
                    // KEY_NUMBER, "path", "videoPath" and "position".
                    secondact.putExtra(ContactDatabase.KEY_NAME, calls.get(position).getName());
                    secondact.putExtra(ContactDatabase.KEY_NUMBER, calls.get(position).getNumber());
                    secondact.putExtra("path", calls.get(position).getImagePath());
                    secondact.putExtra("videoPath",calls.get(position).getVideoPath());
                    secondact.putExtra("position",position);
                    startActivity(secondact);

                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(),"Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the list loads twice. The
        // listener reads calls through the field, so after this reassignment taps index the fresh
        // list.
        calls = new ArrayList<ContactItem>();
        for(ContactItem contactItem : database.getAllContacts()){
            calls.add(contactItem);
        }
        // A new adapter is built on every resume, so rows match the current database contents.
        listView.setAdapter(new CallListAdapter(this, calls));
    }



}
