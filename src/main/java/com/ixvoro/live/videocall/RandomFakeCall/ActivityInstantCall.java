/*
 * Lists the saved fake-call contacts from ContactDatabase and starts a call for the one tapped.
 * onCreate loads every contact into the contacts list and shows the empty text instead of the list
 * when there are none. Item taps open ActivitySeconds with the contact's name, number, image path,
 * video path and position. onResume reloads the list from the database and attaches a new adapter,
 * so contacts saved elsewhere appear on return. The tapped position is also kept in the static
 * selectedIndex.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.CallListAdapter;
import unnamed.ContactDatabase;
import unnamed.ContactItem;
import unnamed.NativeAdHelper;

public class ActivityInstantCall extends BaseActivity {
    /**
     * Static, so it outlives this activity and is shared by every instance. It is set to the
     * tapped position on each item tap.
     */
    public static int selectedIndex;
    public ImageView backButton;
    public ContactDatabase database;
    public ListView listView;
    public AppConfig config;
    public ArrayList<ContactItem> contacts;
    public TextView emptyText;

    @Override
    public void onBackPressed() {
        AdHelper.showInter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_call);

        new AdLoader(ActivityInstantCall.this);
        config = new AppConfig(ActivityInstantCall.this);
        // Ads are set up only for the value "1". The list works the same either way.
        if (config.getAdStatus().equals("1")) {
            AdHelper.initialize(ActivityInstantCall.this);
            AdHelper.loadAds(ActivityInstantCall.this);
            FrameLayout adContainer2 = findViewById(R.id.nativeAdContainer2);
            NativeAdHelper.loadNative(this, adContainer2);
        }
        listView = findViewById(R.id.listView1);
        EditText nameEdit = findViewById(R.id.nameEdit);
        EditText phoneEdit = findViewById(R.id.phoneEdit);
        backButton = findViewById(R.id.back);
        emptyText = findViewById(R.id.txtNoFound);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        database = new ContactDatabase(this);
        database.getWritableDatabase();
        contacts = new ArrayList<>();
        // Each contact is logged as it is copied into contacts. The list keeps the order in which
        // getAllContacts returns them.
        for (ContactItem cn : database.getAllContacts()) {
            String log = " Name: " + cn.getName() + "," + "Image: " + cn.getImagePath() + ","
                    + "Number: " + cn.getPhone() + " ," + "Video: " + cn.getVideoPath();
            Log.e("dsdsdsdd", "wwwwwwwwwwwwww" + log);
            Log.d("Result: ", log);
            contacts.add(cn);
        }
        // With no contacts, the empty text shows in place of the list and no adapter is attached
        // here.
        if (contacts.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new CallListAdapter(ActivityInstantCall.this, contacts));
        }
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // contacts is read at tap time, so after onResume replaces it, the position
                    // indexes the same list the current adapter was built from.
                    selectedIndex = position;
                    Intent intent = new Intent(ActivityInstantCall.this, ActivitySeconds.class);
                    intent.putExtra(ContactDatabase.KEY_NAME, contacts.get(position).getName());
                    intent.putExtra(ContactDatabase.KEY_PHONE, contacts.get(position).getPhone());
                    Log.e("sk111", "onItemClick: " + contacts.get(position).getImagePath());
                    // The image path goes under "path", while the video keeps the "videoPath" key
                    // that ActivityFakeRinger and ActivityCamera read.
                    intent.putExtra("path", contacts.get(position).getImagePath());
                    intent.putExtra("videoPath", contacts.get(position).getVideoPath());
                    intent.putExtra("position", position);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any exception while building or starting the intent shows a long toast
                    // instead of leaving the list.
                    Toast.makeText(ActivityInstantCall.this
                            .getApplicationContext(), "Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Also runs right after onCreate, so on first start the contacts are loaded twice and the
        // adapter is set again. Each return rebuilds contacts from the database, which picks up
        // rows added through ActivityAdd_Person.
        super.onResume();
        contacts = new ArrayList<>();
        for (ContactItem cn : database.getAllContacts()) {
            contacts.add(cn);
        }
        listView.setAdapter(new CallListAdapter(ActivityInstantCall.this, contacts));
    }
}
