/*
 * Home screen that opens the app's other screens and, on Android 6.0 and later, asks for seven
 * runtime permissions through a custom dialog. checkPermissions opens the dialog when any of the
 * seven is missing. Each row's Allow button requests its own group with a code from 121 to 125,
 * and the Allow-all button requests all seven with 126. onRequestPermissionsResult marks a row
 * granted and, through dismissDialogIfGranted, closes the dialog once every permission is held.
 * The dialog and its binding are created only in showPermissionDialog, and the result handler
 * reads both.
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.ixvoro.live.videocall.R;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityMain3;

import unnamed.AdHelper;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.BindingInflater;
import unnamed.NativeAdHelper;
import unnamed.PermissionChecker;
import unnamed.PermissionDialogBinding;

public class ActivityDashboard extends BaseActivity {

	/**
	 * Read in onCreate; the native ad loads only when its ads flag equals "1".
	 */
	public AppConfig prefs;
	/**
	 * Null until the dialog is first shown; only the dialog's buttons send the requests whose
	 * results touch it.
	 */
	public PermissionDialogBinding dialogBinding;
	/**
	 * Replaced each time showPermissionDialog runs; onDestroy, dismissDialogIfGranted and the 126
	 * result close whichever dialog is current.
	 */
	public Dialog permissionDialog;

	/**
	 * Each btn handler takes the clicked View, ignores it and opens a single screen.
	 */
	public void btnAdvise(View v) {
		startActivity(new Intent(this, RaAdviseActivity.class));
	}

	public void btnFakeCall(View v) {
		startActivity(new Intent(this, ActivityMain3.class));
	}

	public void btnRandomChat(View v) { startActivity(new Intent(this, ChatRoomActivity.class)); }

	public void btnStartApp(View v) {
		startActivity(new Intent(this, RaActivityMain.class));
	}

	@Override
	public void onBackPressed() {
		AdHelper.handleBackPressed(ActivityDashboard.this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);

		prefs = new AppConfig(this);

		AdHelper.showAds(ActivityDashboard.this);
		AdHelper.loadAds(ActivityDashboard.this);
		if(prefs.getAdsFlag().equals("1")){
			ImageView banner = findViewById(R.id.banner);
			NativeAdHelper.loadNativeAd(ActivityDashboard.this,findViewById(R.id.nativeAdContainer),banner);
		}

		// Runtime permissions start at API 23; below it, permissions are granted at install, so no
		// dialog is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPermissions();
		}
	}

	/**
	 * The dialog's window goes with the screen, e.g. on rotation; the new screen builds its own.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (permissionDialog != null) {
			permissionDialog.dismiss();
		}
	}

	public void checkPermissions() {
		// The sum matches PERMISSION_GRANTED, which is 0, when every check returns 0; e.g. with
		// PackageManager's denied value of -1, two denials give -2 and the dialog opens.
		if ((PermissionChecker.checkPermission(this, Manifest.permission.CAMERA) +
				PermissionChecker.checkPermission(this, Manifest.permission.CALL_PHONE)+
				PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)+
				PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)+
				PermissionChecker.checkPermission(this, Manifest.permission.RECORD_AUDIO)+
				PermissionChecker.checkPermission(this, Manifest.permission.READ_PHONE_STATE)+
				PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE))
				!= PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Codes match those the dialog buttons send. Only the first result is checked, so for 123
		// and 125 the row is marked when the first permission of the pair (fine location, phone
		// state) is granted.
		switch (requestCode) {
			// Each single-group grant re-checks every permission to close the dialog.
			case 121: { // Camera
				// grantResults can be empty when the request is interrupted, hence the length
				// check before reading index 0.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					dialogBinding.cameraButton.setVisibility(View.GONE);
					dialogBinding.cameraGranted.setVisibility(View.VISIBLE);

					// Dismiss the dialog if all permissions are granted
					dismissDialogIfGranted();
				}
				break;
			}
			case 122: { // Phone
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					dialogBinding.callButton.setVisibility(View.GONE);
					dialogBinding.callGranted.setVisibility(View.VISIBLE);
					dismissDialogIfGranted();
				}
				break;
			}
			case 123: { // Location
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					dialogBinding.locationButton.setVisibility(View.GONE);
					dialogBinding.locationGranted.setVisibility(View.VISIBLE);
					dismissDialogIfGranted();
				}
				break;
			}
			case 124: { // Microphone
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					dialogBinding.micButton.setVisibility(View.GONE);
					dialogBinding.micGranted.setVisibility(View.VISIBLE);
					dismissDialogIfGranted();
				}
				break;
			}

			case 125: { // Phone state and storage
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					dialogBinding.phoneButton.setVisibility(View.GONE);
					dialogBinding.phoneGranted.setVisibility(View.VISIBLE);
					dismissDialogIfGranted();
				}
				break;
			}

			case 126: { // All permissions requested at once
				// The sum is 0 only when all seven results are 0. Both outcomes close the dialog
				// without updating its rows; it reopens only through checkPermissions, which runs
				// in onCreate.
				if (grantResults.length > 0 && grantResults[0] + grantResults[1] + grantResults[2] + grantResults[3] +
						grantResults[4] + grantResults[5] + grantResults[6] == PackageManager.PERMISSION_GRANTED) {
					// All permissions are granted
					permissionDialog.dismiss();
				} else {
					// Not all permissions are granted
					permissionDialog.dismiss();
				}
				break;
			}
		}
	}

	/**
	 * Uses the same seven-term sum as checkPermissions, so fine and coarse location must both be
	 * held, although the dialog marks the location row granted when either one is.
	 */
	public final void dismissDialogIfGranted() {
		// Check if all permissions are granted
		if (PermissionChecker.checkPermission(this, Manifest.permission.CAMERA) +
				PermissionChecker.checkPermission(this, Manifest.permission.CALL_PHONE) +
				PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) +
				PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) +
				PermissionChecker.checkPermission(this, Manifest.permission.RECORD_AUDIO) +
				PermissionChecker.checkPermission(this, Manifest.permission.READ_PHONE_STATE) +
				PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			// All permissions are granted, dismiss the dialog
			permissionDialog.dismiss();
		}
	}


	/**
	 * setCancelable(false) keeps back presses and outside taps from closing the dialog, so it
	 * closes only through the dismiss calls in this class.
	 */
	public final void showPermissionDialog() {
		permissionDialog = new Dialog(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent because the dialog supplies its own window; setContentView then
		// attaches the root.
		dialogBinding = (PermissionDialogBinding) BindingInflater.inflate(inflater, R.layout.custom_permission_dialog, null, false);
		permissionDialog.setContentView(dialogBinding.getRoot());
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		permissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		permissionDialog.setCancelable(false);
		permissionDialog.show();

		// btnAll is looked up through the dialog, which works only because setContentView has
		// already run.
		Button btnAllow = permissionDialog.findViewById(R.id.btnAll);

		// Check and update the UI for each permission
		if (PermissionChecker.checkPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			dialogBinding.cameraButton.setVisibility(View.GONE);
			dialogBinding.cameraGranted.setVisibility(View.VISIBLE);
		}
		if (PermissionChecker.checkPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			dialogBinding.callButton.setVisibility(View.GONE);
			dialogBinding.callGranted.setVisibility(View.VISIBLE);
		}
		// Either location permission marks this row granted, and likewise either of phone state
		// and storage below.
		if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			dialogBinding.locationButton.setVisibility(View.GONE);
			dialogBinding.locationGranted.setVisibility(View.VISIBLE);
		}
		if (PermissionChecker.checkPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			dialogBinding.micButton.setVisibility(View.GONE);
			dialogBinding.micGranted.setVisibility(View.VISIBLE);
		}

		if (PermissionChecker.checkPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ||
				PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			dialogBinding.phoneButton.setVisibility(View.GONE);
			dialogBinding.phoneGranted.setVisibility(View.VISIBLE);
		}


		// Each listener requests its group with its own code, which onRequestPermissionsResult
		// switches on.
		dialogBinding.cameraAllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.requestPermissions(ActivityDashboard.this,
						new String[]{Manifest.permission.CAMERA},
						121);
			}
		});

		dialogBinding.callAllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.requestPermissions(ActivityDashboard.this,
						new String[]{Manifest.permission.CALL_PHONE},
						122);

			}
		});
		dialogBinding.locationAllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.requestPermissions(ActivityDashboard.this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
						123);
			}
		});
		dialogBinding.micAllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.requestPermissions(ActivityDashboard.this,
						new String[]{Manifest.permission.RECORD_AUDIO},
						124);
			}
		});
		dialogBinding.phoneAllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.requestPermissions(ActivityDashboard.this,
						new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE},
						125);
			}
		});
		// Requests all seven in this order; the 126 result reads grantResults[0] through [6] by
		// that position.
		btnAllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.requestPermissions(ActivityDashboard.this,
						new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
								Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
								,Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE},
						126);
			}
		});

	}
}
