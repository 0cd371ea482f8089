/*
 * Robolectric tests that walk the app's screens: the splash, the start screen, the dashboard and
 * its permission dialog, the matching screen, the chat room, the advice pages and the exit screen.
 * Each test builds a screen through its lifecycle, then clicks views or feeds permission results
 * to it. It then reads what the screen did from the shadow objects: which activities and services
 * it started, which permissions it asked for, and which dialogs it shows. The helper start builds
 * a screen, click clicks a view and pops the next started intent, and pass advances the main
 * looper in 10 ms steps.
 */
package com.ixvoro.live.videocall;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvoro.live.videocall.NewAdsCode.FirebaseDownloadService;
import com.ixvoro.live.videocall.NewAdsCode.FirebaseDownloadService1;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityMain3;
import com.ixvoro.live.videocall.Randomactivity.ActivityDashboard;
import com.ixvoro.live.videocall.Randomactivity.AdviseActivity4;
import com.ixvoro.live.videocall.Randomactivity.AdviseActivity5;
import com.ixvoro.live.videocall.Randomactivity.ChatRoomActivity;
import com.ixvoro.live.videocall.Randomactivity.RaActivityExit;
import com.ixvoro.live.videocall.Randomactivity.RaActivityMain;
import com.ixvoro.live.videocall.Randomactivity.RaActivitySplash;
import com.ixvoro.live.videocall.Randomactivity.RaAdviseActivity;
import com.ixvoro.live.videocall.Randomactivity.RaAdviseActivity2;
import com.ixvoro.live.videocall.Randomactivity.RaAdviseActivity3;
import com.ixvoro.live.videocall.Randomactivity.RaStartActivity;
import com.ixvoro.live.videocall.VideoCallLive.ConnectActivity1;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdHelper;
import unnamed.AppConfig;
import unnamed.PermissionDialogBinding;

/**
 * Robolectric gives each test a fresh application, so granted permissions, started intents and the
 * latest dialog never carry over from one test to the next. The dialog and permission tests rely
 * on that.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomChatTest {

    /**
     * The order matters: the all-permissions request at the end of the dialog test is compared
     * element by element against this array.
     */
    private static final String[] ALL = {CAMERA, CALL_PHONE, ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION, RECORD_AUDIO, READ_PHONE_STATE, READ_EXTERNAL_STORAGE};

    /**
     * shadowOf(app) records the services started through this application and holds the
     * permissions the tests grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's choreographer otherwise moves the clock on each frame, and the matching
     * screen's endless scroll never lets it stop.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the time pass frame by frame, so that each task runs when it is due. */
    static void pass(long millis) {
        // The loop takes 10 ms steps and rounds up. pass(4990) takes 499 steps and ends at exactly
        // 4990 ms, pass(4995) takes 500 steps and ends at 5000 ms, and pass(0) does nothing.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, postCreate and resume and makes the window visible, so views
        // and dialogs exist on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view and returns the name of the screen that it opened. */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so calling click repeatedly on one
        // screen checks one new intent each time. If nothing was started it returns null, and
        // getComponent then throws, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashFillsEmptyAdIdsStartsServicesAndOpensStartScreenAfterFiveSeconds() {
        // One ad ID is stored before launch, so the test can check that the splash keeps a value
        // that is already set while it fills in the empty ones.
        new AppConfig(app).setFbBannerId("stored");
        RaActivitySplash splash = start(RaActivitySplash.class);

        // The two download services are popped in the order they were started.
        assertEquals(FirebaseDownloadService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(FirebaseDownloadService1.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        AppConfig config = new AppConfig(app);
        assertEquals(AdHelper.APP_OPEN_ID, config.getAppOpenId());
        assertEquals(AdHelper.FALLBACK_AD_ID, config.getFallbackId());
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", config.getAdmobInterstitialId());
        assertEquals("YOUR_ADMOB_NATIVE_ID", config.getAdmobNativeId());
        assertEquals("YOUR_FB_NATIVE_ID", config.getFbNativeId());
        assertEquals("YOUR_FB_INTERSTITIAL_ID", config.getFbInterstitialId());
        assertEquals("stored", config.getFbBannerId());

        // At 4990 ms nothing has opened yet, and 10 ms more reaches exactly 5000 ms, so this pins
        // the delay to the 10 ms step.
        pass(4990);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        pass(10);
        assertEquals(RaStartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash is backed out of and destroyed before its delay ends. Five more seconds
        // with no started activity shows that the delayed move to the start screen is dropped once
        // the splash is left.
        ActivityController<RaActivitySplash> left = Robolectric.buildActivity(RaActivitySplash.class).setup();
        left.get().onBackPressed();
        left.destroy();
        pass(5000);
        assertNull(shadowOf(left.get()).peekNextStartedActivity());
    }

    @Test
    public void startScreenOpensDashboard() {
        assertEquals(ActivityDashboard.class.getName(), click(start(RaStartActivity.class), R.id.btnStart));
    }

    @Test
    public void dashboardButtonsOpenTheirScreensAndBackCloses() {
        ActivityDashboard dashboard = start(ActivityDashboard.class);
        assertEquals(RaAdviseActivity.class.getName(), click(dashboard, R.id.btnAdvise));
        assertEquals(ActivityMain3.class.getName(), click(dashboard, R.id.btnFakeCall));
        assertEquals(ChatRoomActivity.class.getName(), click(dashboard, R.id.btnRandomChat));
        assertEquals(RaActivityMain.class.getName(), click(dashboard, R.id.btnStartApp));
        // Back goes last because it finishes the dashboard. The clicks before it only read the
        // intents it started.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void permissionDialogMarksGrantedRowsAsksPerRowAndClosesOnTheAllAnswer() {
        // CALL_PHONE is granted before launch, so the call row starts in its granted state while
        // the other rows still show their buttons.
        shadowOf(app).grantPermissions(CALL_PHONE);
        ActivityDashboard dashboard = start(ActivityDashboard.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        PermissionDialogBinding rows = dashboard.dialogBinding;
        assertEquals(View.GONE, rows.callButton.getVisibility());
        assertEquals(View.VISIBLE, rows.callGranted.getVisibility());
        assertEquals(View.VISIBLE, rows.cameraButton.getVisibility());

        // The rows are clicked in this order, so their request codes run from 121 (camera) to 125
        // (phone). The loop checks each code right after its own click.
        View[] allows = {rows.cameraAllow, rows.callAllow, rows.locationAllow, rows.micAllow, rows.phoneAllow};
        for (int i = 0; i < allows.length; i++) {
            allows[i].performClick();
            assertEquals(121 + i, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        }
        // The last row clicked, phone, asks for two permissions in one request.
        assertArrayEquals(new String[]{READ_PHONE_STATE, READ_EXTERNAL_STORAGE},
                shadowOf(dashboard).getLastRequestedPermission().requestedPermissions);

        // Only the result array says granted here; the shadow application was never given CAMERA.
        // The camera row still switches to granted, and the dialog stays open.
        dashboard.onRequestPermissionsResult(121, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, rows.cameraButton.getVisibility());
        assertEquals(View.VISIBLE, rows.cameraGranted.getVisibility());
        assertTrue(dialog.isShowing());

        // The all button asks for all seven permissions in ALL's order with code 126. A result
        // with every entry -1 (PERMISSION_DENIED) still closes the dialog.
        dialog.findViewById(R.id.btnAll).performClick();
        PermissionsRequest all = shadowOf(dashboard).getLastRequestedPermission();
        assertEquals(126, all.requestCode);
        assertArrayEquals(ALL, all.requestedPermissions);
        dashboard.onRequestPermissionsResult(126, ALL, new int[]{-1, -1, -1, -1, -1, -1, -1});
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRowGrantClosesTheDialogOnlyOnceAllSevenAreGranted() {
        // Three of the seven permissions are granted up front. Each later result is preceded by
        // the same grant in the shadow application, so the granted count goes 3, 4, 5, and then 7
        // after the phone row's result. The dialog must be open at 5 and closed at 7.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, RECORD_AUDIO);
        ActivityDashboard dashboard = start(ActivityDashboard.class);
        assertTrue(dashboard.permissionDialog.isShowing());
        shadowOf(app).grantPermissions(CAMERA);
        dashboard.onRequestPermissionsResult(121, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(app).grantPermissions(CALL_PHONE);
        dashboard.onRequestPermissionsResult(122, new String[]{CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(dashboard.permissionDialog.isShowing());
        shadowOf(app).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE);
        dashboard.onRequestPermissionsResult(125, new String[]{READ_PHONE_STATE, READ_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertFalse(dashboard.permissionDialog.isShowing());
    }

    @Test
    public void noPermissionDialogWhenAllSevenAreGranted() {
        // With all seven permissions granted before launch no dialog is ever built, so
        // getLatestDialog stays null.
        shadowOf(app).grantPermissions(ALL);
        start(ActivityDashboard.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void matchingScreenRowsShowPhotosAndScrollCounterRunsAndMatchOpensConnect() {
        ActivityController<RaActivityMain> controller = Robolectric.buildActivity(RaActivityMain.class).setup();
        RaActivityMain main = controller.get();
        // The counter text must parse as an integer from 5000 to 5999; any non-numeric text makes
        // parseInt throw.
        int counter = Integer.parseInt(main.binding.timerText.getText().toString());
        assertTrue(counter >= 5000 && counter < 6000);
        // The second row lays out in reverse, so its items are placed opposite to the first row's.
        assertTrue(((LinearLayoutManager) main.binding.secondRowRecycler.getLayoutManager()).getReverseLayout());

        // After 2 s of frames both scroll fields must pass 10, the first recycler must have really
        // moved, and the first visible child of the second row must hold a drawable.
        pass(2000);
        assertTrue(main.firstRowScroll > 10 && main.secondRowScroll > 10);
        assertTrue(main.binding.firstRowRecycler.computeHorizontalScrollOffset() > 0);
        ImageView photo = (ImageView) main.binding.secondRowRecycler.getChildAt(0);
        assertTrue(photo.getDrawable() != null);

        // While paused, the first row's scroll field must not change for 500 ms. After resuming,
        // it must read exactly 10 once another second has passed.
        controller.pause();
        int stoppedAt = main.firstRowScroll;
        pass(500);
        assertEquals(stoppedAt, main.firstRowScroll);
        controller.resume();
        pass(1000);
        assertEquals(10, main.firstRowScroll);

        assertEquals(ConnectActivity1.class.getName(), click(main, R.id.imgMatch));
    }

    @Test
    public void chatRoomOpensTheConnectScreen() {
        ChatRoomActivity room = start(ChatRoomActivity.class);
        room.findViewById(R.id.btnChatRoom).performClick();
        // The connect screen is built from the exact intent the chat room started, so it gets that
        // intent's extras. It must stay open after setup and show the text Connecting....
        Activity connect = Robolectric.buildActivity(ConnectActivity1.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        assertFalse(connect.isFinishing());
        assertEquals("Connecting...", ((TextView) connect.findViewById(R.id.connectText)).getText().toString());
    }

    @Test
    public void everyAdvicePageIsReachableFromTheDashboardAndOpensConnect() {
        // The pages are in the order the next buttons move through them, and chat holds each
        // page's chat button id at the same index.
        Class<?>[] pages = {RaAdviseActivity.class, RaAdviseActivity2.class, RaAdviseActivity3.class,
                AdviseActivity5.class, AdviseActivity4.class};
        int[] chat = {R.id.btnChat, R.id.btnChat, R.id.btnChat, R.id.btnChat2, R.id.btnChat1};
        // next has one entry fewer than pages because the last page, AdviseActivity4, has no
        // forward button. For example, i = 3 clicks btnadvise3 on AdviseActivity5 and expects
        // pages[4].
        int[] next = {R.id.btnNext, R.id.btnNext, R.id.btnNext, R.id.btnadvise3};
        assertEquals(pages[0].getName(), click(start(ActivityDashboard.class), R.id.btnAdvise));
        for (int i = 0; i < pages.length; i++) {
            // Each page is built fresh from its class rather than from the intent just checked, so
            // every page starts with a clean record of started activities.
            Activity page = start(pages[i].asSubclass(Activity.class));
            assertEquals(ConnectActivity1.class.getName(), click(page, chat[i]));
            if (i < next.length) {
                assertEquals(pages[i + 1].getName(), click(page, next[i]));
            }
        }
        // The last page's other two buttons lead back to the third and second pages.
        AdviseActivity4 fourth = start(AdviseActivity4.class);
        assertEquals(RaAdviseActivity3.class.getName(), click(fourth, R.id.btnadvise4));
        assertEquals(RaAdviseActivity2.class.getName(), click(fourth, R.id.btnadvise2));
    }

    @Test
    public void exitScreenFinishesAtOnce() {
        // The exit screen must already be finishing by the time setup returns.
        assertTrue(start(RaActivityExit.class).isFinishing());
    }
}
