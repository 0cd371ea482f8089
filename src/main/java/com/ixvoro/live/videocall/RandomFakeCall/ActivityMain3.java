/*
 * Home menu of the fake-call section. On creation it asks for storage write permission on Android
 * 6.0 and later, and sets up ads only when the stored ad status is "1". It then wires three tiles
 * that open the instant-call list, the scheduled-call list and the add-person screen. Back
 * navigation, from both the system key and the back view, goes through AdHelper instead of the
 * default finish. The permission answer arrives later in onRequestPermissionsResult, matched by
 * request code 111.
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvoro.live.videocall.R;

import unnamed.AppConfig;
import unnamed.AdHelper;
import unnamed.NativeAdHelper;
import unnamed.BaseActivity;

public class ActivityMain3 extends BaseActivity {


    public LinearLayout addContactLayout;
    public LinearLayout callListLayout;
    public AppConfig appConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // The prompt runs asynchronously, so setup below continues at once and the user's answer
        // comes back through onRequestPermissionsResult.
        requestStoragePermission();

        appConfig=new AppConfig(this);
        // Ad setup happens only for the exact string "1"; any other status skips the init, the
        // load and the native ad with its banner.
        if (appConfig.getAdStatus().equals("1")) {
            AdHelper.initAds(this);
            AdHelper.loadAds(this);
            ImageView banner=findViewById(R.id.banner);
            FrameLayout nativeAdContainer=findViewById(R.id.nativeAdContainer);
            NativeAdHelper.showNativeAdWithBanner(this,nativeAdContainer,banner);
        }
        // Constructed outside the status check, so it runs whatever the ad status is.
        new unnamed.AdLoader(this);

        addContactLayout =  findViewById(R.id.add_contact);
        callListLayout = findViewById(R.id.call_list);
        // Despite the field's name, this tile opens ActivityInstantCall.
        callListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityMain3.this,ActivityInstantCall.class));
            }
        });

        // Opens the contact list whose item taps lead to scheduling a call at a clock time.
        findViewById(R.id.schedulecall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityMain3.this,ActivityScheduleCall.class));
            }
        });

        addContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityMain3.this,ActivityAdd_Person.class));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling the overridden method makes the back view behave exactly like the system
                // back key.
                onBackPressed();
            }
        });

    }

    /**
     * Runtime checks exist only from API 23; on older versions the method does nothing.
     */
    public final void requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 111 is the request code that onRequestPermissionsResult matches to recognise
                // this answer.
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            }
        }

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether and when the activity closes is left to
        // AdHelper.
        AdHelper.handleBackPressed(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // Only request code 111 is handled; any other code is ignored.
        switch (requestCode) {
            case 111: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // Shown both on denial and on a cancelled request, where grantResults is empty
                    // and the length check fails.
                    Toast.makeText(this,"No Permissions ",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
