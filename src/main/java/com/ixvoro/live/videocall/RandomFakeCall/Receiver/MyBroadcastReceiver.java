/*
 * Relays a broadcast's caller details (name, number, photo bytes, position and video path)
 * unchanged into a new fake ringer screen and starts it.
 */
package com.ixvoro.live.videocall.RandomFakeCall.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvoro.live.videocall.RandomFakeCall.ActivityFakeRinger;

import unnamed.ContactDatabase;

public class MyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String name = intent.getStringExtra(ContactDatabase.EXTRA_NAME);
		String number = intent.getStringExtra(ContactDatabase.EXTRA_NUMBER);
		byte[] photo = intent.getByteArrayExtra("photo");
		// A missing position becomes 0; missing strings and the photo pass on as null.
		int position = intent.getIntExtra("position", 0);
		String videoPath = intent.getStringExtra("videoPath");

		// Opens the fake incoming call screen with the caller's details
		Intent ringer = new Intent(context, ActivityFakeRinger.class);
		// A receiver's context is not an activity, so NEW_TASK is needed to start one; CLEAR_TASK
		// drops whatever that task already held.
		ringer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		ringer.putExtra(ContactDatabase.EXTRA_NAME, name);
		ringer.putExtra(ContactDatabase.EXTRA_NUMBER, number);
		ringer.putExtra("photo", photo);
		ringer.putExtra("position", position);
		ringer.putExtra("videoPath", videoPath);
		context.startActivity(ringer);
	}

}
