/*
 * launch builds an activity from the class named in an intent's component. start launches the
 * launcher activity, waits, and then launches whatever the splash queued. print walks the
 * resulting view tree and writes out each visible text.
 */
package com.ixvoro.live.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app in its host, Robolectric (README: "Start"): launches the manifest's launcher
 * activity, lets the splash's 5 s pass and prints the screen it reaches and the text it shows.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // With frames paused, Choreographer callbacks wait until the clock moves.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Launched " + splash.getLocalClassName());
        RandomChatTest.pass(5000);
        System.out.println(splash.getLocalClassName() + (splash.isFinishing() ? " finished" : " is still open"));
        // getNextStartedActivity takes the splash's queued intent off its queue. If the splash
        // started nothing it returns null, and launch then fails.
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen reached: " + screen.getLocalClassName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Class.forName loads the component named in the intent, and asSubclass throws if that
        // class is not an Activity. setup runs create, start, post-create and resume, then makes
        // the activity visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // The walk is depth-first in child order. Buttons and EditTexts are TextViews, so they
        // print too, and any text not shown on screen is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
