/*
 * Robolectric tests that drive the fake-call screens end to end: the menu, the add-contact form,
 * the instant and scheduled contact lists, the seconds and time screens, the alarm that opens the
 * ringer, and the ringer's hand-off to the call screen. The tests share a ContactDatabase on the
 * test application. Helpers build caller intents, tap list rows, take the next alarm and fake
 * swipes. Robolectric gives each test a fresh application, so the database starts empty.
 */
package com.ixvoro.live.videocall;

import static com.ixvoro.live.videocall.RandomChatTest.click;
import static com.ixvoro.live.videocall.RandomChatTest.pass;
import static com.ixvoro.live.videocall.RandomChatTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.live.videocall.RandomFakeCall.ActivityAdd_Person;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityCamera;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityFakeRinger;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityInstantCall;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityMain3;
import com.ixvoro.live.videocall.RandomFakeCall.ActivityScheduleCall;
import com.ixvoro.live.videocall.RandomFakeCall.ActivitySeconds;
import com.ixvoro.live.videocall.RandomFakeCall.ActivitySet_Schedule;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ContactDatabase;
import unnamed.ContactItem;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    /**
     * Media provider: answers the "_data" column with the path in the URI and opens that file. A
     * document under /cloud/ has no path.
     */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{uri.getPath().startsWith("/cloud/") ? null : uri.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the real file named by the URI path. A missing file throws
            // FileNotFoundException, which the gone.mp4 pick relies on.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so each test gets its own helper over the test
     * application's database.
     */
    private final ContactDatabase database = new ContactDatabase(app);

    @Before
    public void pauseFrames() {
        // Frame callbacks now wait until the clock moves, so nothing driven by layout runs early.
        ShadowChoreographer.setPaused(true);
    }

    private Intent contact(String name, String number) {
        // The extras mirror what the lists send. KEY_NAME and KEY_NUMBER hold the same strings as
        // EXTRA_NAME, KEY_PHONE and EXTRA_NUMBER. The paths follow the name, so a name N gives
        // /photos/N.png and /videos/N.mp4, the same values that save stores.
        return new Intent().putExtra(ContactDatabase.KEY_NAME, name).putExtra(ContactDatabase.KEY_NUMBER, number)
                .putExtra("path", "/photos/" + name + ".png").putExtra("videoPath", "/videos/" + name + ".mp4");
    }

    private void save(String name, String number) {
        // Writes straight to the database, bypassing the add-contact form.
        database.addContact(new ContactItem(name, number, "/photos/" + name + ".png", "/videos/" + name + ".mp4"));
    }

    private static Intent tap(ListView list, int position) {
        // The row view comes from the list's own adapter, and the id passed equals the position,
        // as CallListAdapter.getItemId does. The started intent is then taken off the hosting
        // activity's queue, so the list's context must be that activity.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    private ScheduledAlarm nextAlarm() {
        // getNextScheduledAlarm returns a queued alarm and removes it from the shadow's queue.
        return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    }

    private static void assertWentHome(Activity activity) {
        // Both scheduling screens end the same way: they start a HOME-category intent that leaves
        // the app, and they finish themselves.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    private static void swipe(ActivityFakeRinger ringer, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // A DOWN at the button's origin is followed by a MOVE to (dx, dy) with the same
        // timestamps, so the gesture is a pure offset with no elapsed time.
        ringer.actionButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ringer.actionButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
    }

    private ActivityController<ActivityFakeRinger> ring(String name, String number) {
        // ShadowMediaPlayer needs media info for a data source before it can play it. The default
        // ringtone gets a 1000 ms duration and no preparation delay, and the ring stream gets
        // volume 5 before the screen starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The controller is returned, not just the activity, so tests can destroy the ringer
        // later.
        return Robolectric.buildActivity(ActivityFakeRinger.class, contact(name, number)).setup();
    }

    @Test
    public void menuAsksForStorageShowsDenialAndOpensItsScreens() {
        // Starting the menu must already have requested WRITE_EXTERNAL_STORAGE, and nothing else.
        ActivityMain3 menu = start(ActivityMain3.class);
        PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A result of -1 is a denial, as in PermissionChecker. The toast text must match exactly,
        // including its trailing space.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("No Permissions ", ShadowToast.getTextOfLatestToast());

        // Each button's click must start the named screen, compared by class name.
        assertEquals(ActivityInstantCall.class.getName(), click(menu, R.id.call_list));
        assertEquals(ActivityScheduleCall.class.getName(), click(menu, R.id.schedulecall));
        assertEquals(ActivityAdd_Person.class.getName(), click(menu, R.id.add_contact));
        menu.findViewById(R.id.back).performClick();
        assertTrue(menu.isFinishing());
    }

    private static void pick(Activity activity, int view, int requestCode, File file) {
        // The view must start an activity for result. peek reads the request intent, then get
        // removes it and its request code is checked: 7 for the video, 77 for the photo.
        activity.findViewById(view).performClick();
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media.test" + file.getPath())));
    }

    @Test
    public void addContactChecksNameNumberVideoPhotoInOrderCopiesTheVideoAndSaves() throws Exception {
        // Registers MediaProvider under media.test so the form can resolve the picked URIs.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        File photo = new File(app.getFilesDir(), "photo.png");
        File video = new File(app.getFilesDir(), "clip.mp4");
        // Real bytes are written so the copied video can be compared byte for byte.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Files.write(video.toPath(), "video bytes".getBytes());
        ActivityAdd_Person add = start(ActivityAdd_Person.class);
        View done = add.findViewById(R.id.done);

        // The checks run in the order name, number, video, image, and each press of Done reports
        // the first field still missing.
        done.performClick();
        assertEquals("Please Add Name!", ShadowToast.getTextOfLatestToast());
        add.nameInput.setText("Anna");
        done.performClick();
        assertEquals("Please Add Number!", ShadowToast.getTextOfLatestToast());
        add.phoneInput.setText("555");
        done.performClick();
        assertEquals("Please Add Video!", ShadowToast.getTextOfLatestToast());
        // Neither pick yields a video: the /cloud/ document has no path, and gone.mp4 cannot be
        // opened, so Done still asks for one.
        pick(add, R.id.videoImageView, 7, new File("/cloud/clip.mp4"));
        pick(add, R.id.videoImageView, 7, new File(app.getFilesDir(), "gone.mp4"));
        done.performClick();
        assertEquals("Please Add Video!", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.videoImageView, 7, video);
        done.performClick();
        assertEquals("Please Add Image!", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.userPic, 77, photo);
        done.performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The form keeps its own copy of the clip in the Fake Video Call folder on external
        // storage. The database stores the copy's path for the video but the original path for the
        // photo.
        File copy = add.videoFile;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Fake Video Call"), copy.getParentFile());
        assertArrayEquals("video bytes".getBytes(), Files.readAllBytes(copy.toPath()));
        List<ContactItem> saved = database.getAllContacts();
        assertEquals(1, saved.size());
        assertEquals("Anna", saved.get(0).getName());
        assertEquals("555", saved.get(0).getPhone());
        assertEquals(photo.getPath(), saved.get(0).getImagePath());
        assertEquals(copy.getPath(), saved.get(0).getVideoPath());
    }

    @Test
    public void instantListShowsNotFoundThenContactsAndATapOpensSecondsWithThatContact() {
        // With no contacts saved, the empty label is visible.
        assertEquals(View.VISIBLE, start(ActivityInstantCall.class).emptyText.getVisibility());
        save("Anna", "555");
        save("Ben", "777");
        ActivityInstantCall list = start(ActivityInstantCall.class);
        assertEquals(View.GONE, list.emptyText.getVisibility());
        // Rows follow insert order, so row 1 is the second saved contact, with number 777.
        assertEquals(2, list.listView.getAdapter().getCount());
        View row = list.listView.getAdapter().getView(1, null, list.listView);
        assertEquals("777", ((TextView) row.findViewById(R.id.contactNumber)).getText().toString());

        // The tapped row's intent carries all four fields into ActivitySeconds.
        ActivitySeconds seconds = Robolectric.buildActivity(ActivitySeconds.class, tap(list.listView, 1)).setup().get();
        assertEquals("Ben", seconds.nameText.getText().toString());
        assertEquals("777", seconds.numberText.getText().toString());
        assertEquals("/photos/Ben.png", seconds.imagePath);
        assertEquals("/videos/Ben.mp4", seconds.videoPath);
    }

    @Test
    public void scheduleListShowsContactsAndATapOpensSetScheduleWithThatContact() {
        assertEquals(View.VISIBLE, start(ActivityScheduleCall.class).emptyText.getVisibility());
        save("Anna", "555");
        save("Ben", "777");
        ActivityScheduleCall list = start(ActivityScheduleCall.class);
        assertEquals(2, list.listView.getAdapter().getCount());

        // Row 0 is the first saved contact, and ActivitySet_Schedule receives that contact's name,
        // number and video path.
        ActivitySet_Schedule schedule = Robolectric.buildActivity(ActivitySet_Schedule.class, tap(list.listView, 0)).setup().get();
        assertEquals("Anna", schedule.nameText.getText().toString());
        assertEquals("555", schedule.numberText.getText().toString());
        assertEquals("/videos/Anna.mp4", schedule.videoPath);
    }

    @Test
    public void secondsSeekBarSetsTheLabelAndCallSetsTheAlarmThatManySecondsAhead() {
        ActivitySeconds seconds = Robolectric.buildActivity(ActivitySeconds.class, contact("Ben", "777")).setup().get();
        HoloCircleSeekBar bar = seconds.findViewById(R.id.seekBar1);
        // The seek bar needs a size before touches map to angles. A 200 by 200 size puts its
        // centre at (100, 100), so the point (200, 100) lies straight to the right.
        bar.layout(0, 0, 200, 200);
        // Right of the centre is a quarter turn: 15 of 60.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // The label's number is the delay: 17 here means the alarm must fire 17000 ms after the
        // click.
        assertEquals("17", seconds.secondsText.getText().toString());

        long before = System.currentTimeMillis();
        seconds.findViewById(R.id.videoCall).performClick();
        long at = nextAlarm().triggerAtTime;
        // The screen reads the clock during the click, so the bounds bracket it: the alarm must
        // fall between before + 17000 and now + 17000.
        assertTrue(at >= before + 17000 && at <= System.currentTimeMillis() + 17000);
        assertWentHome(seconds);
    }

    @Test
    public void setScheduleShowsThePickedTimeAndCallSetsTheAlarmForIt() {
        ActivitySet_Schedule schedule = Robolectric.buildActivity(ActivitySet_Schedule.class, contact("Ben", "777")).setup().get();
        schedule.timeButton.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime followed by the positive button calls the screen's time-set listener, just as
        // a user's pick would.
        picker.updateTime(21, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(21, schedule.calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, schedule.calendar.get(Calendar.MINUTE));
        // The button's label is the screen's own dateFormat applied to the stored calendar.
        assertEquals(schedule.dateFormat.format(schedule.calendar.getTime()), schedule.timeButton.getText().toString());

        // A time that has passed today means tomorrow; a later pick is today again.
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        picker.updateTime(minuteAgo.get(Calendar.HOUR_OF_DAY), minuteAgo.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // More than 23 hours ahead means the date moved to tomorrow.
        assertTrue(schedule.calendar.getTimeInMillis() > System.currentTimeMillis() + 23 * 3600 * 1000L);
        Calendar minuteOn = Calendar.getInstance();
        minuteOn.add(Calendar.MINUTE, 1);
        picker.updateTime(minuteOn.get(Calendar.HOUR_OF_DAY), minuteOn.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Less than 2 minutes ahead means the date stayed on today.
        assertTrue(schedule.calendar.getTimeInMillis() < System.currentTimeMillis() + 2 * 60 * 1000L);

        schedule.findViewById(R.id.videoCall).performClick();
        // The alarm fires exactly at the calendar's time, which is the last pick.
        assertEquals(schedule.calendar.getTimeInMillis(), nextAlarm().triggerAtTime);
        assertWentHome(schedule);
    }

    @Test
    public void deleteRemovesOnlyTheContactWithThatNameAndNumber() {
        save("Anna", "555");
        save("Ben", "555");
        // Each of these rows shares the name or the number with one of the two targets, so
        // matching on one field alone would remove too much.
        save("Anna", "777");
        ActivitySeconds seconds = Robolectric.buildActivity(ActivitySeconds.class, contact("Anna", "555")).setup().get();
        seconds.findViewById(R.id.delete).performClick();
        // Deleting also closes the screen, and ActivitySet_Schedule does the same below.
        assertTrue(seconds.isFinishing());
        ActivitySet_Schedule schedule = Robolectric.buildActivity(ActivitySet_Schedule.class, contact("Ben", "555")).setup().get();
        schedule.findViewById(R.id.delete).performClick();
        assertTrue(schedule.isFinishing());
        // Only the row matching neither deleted pair remains.
        List<ContactItem> left = database.getAllContacts();
        assertEquals(1, left.size());
        assertEquals("Anna", left.get(0).getName());
        assertEquals("777", left.get(0).getPhone());
    }

    @Test
    public void alarmBroadcastReachesTheReceiverWhichOpensTheRingerWithTheLatestCaller() throws Exception {
        // Both screens schedule a call, and the ringer must show the caller scheduled second.
        Robolectric.buildActivity(ActivitySeconds.class, contact("Omar", "0612345678")).setup().get().scheduleCall();
        Robolectric.buildActivity(ActivitySet_Schedule.class, contact("Maria Lopez", "+34 612 345 678")).setup().get().scheduleCall();
        // Clears the app's started-activity queue so the next start seen is the one the broadcast
        // causes.
        shadowOf(app).clearNextStartedActivities();
        // Sends the alarm's PendingIntent directly, as AlarmManager would at trigger time.
        nextAlarm().operation.send();
        // The next frame lifts the screen's layout barrier, and the broadcast goes through.
        pass(100);
        Intent ringer = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityFakeRinger.class.getName(), ringer.getComponent().getClassName());
        assertEquals("Maria Lopez", ringer.getStringExtra(ContactDatabase.KEY_NAME));
        // KEY_PHONE is the same string as KEY_NUMBER, under which the number was put.
        assertEquals("+34 612 345 678", ringer.getStringExtra(ContactDatabase.KEY_PHONE));
        assertEquals("/videos/Maria Lopez.mp4", ringer.getStringExtra("videoPath"));
    }

    @Test
    public void ringerShowsTheCallerNotifiesRingsAndASwipeRightAnswersIntoTheCallScreen() {
        ActivityController<ActivityFakeRinger> controller = ring("Ben", "777");
        ActivityFakeRinger ringer = controller.get();
        assertEquals("Ben", ((TextView) ringer.findViewById(R.id.callerName)).getText().toString());
        assertEquals("777", ((TextView) ringer.findViewById(R.id.phoneNumber)).getText().toString());
        // Notification 1001 is the incoming-call notification, titled with the caller's name.
        Notification incoming = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("Ben", incoming.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(ringer.ringtone.isPlaying());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        // A 150 px move to the right leaves the ring going.
        swipe(ringer, 150, 0);
        assertTrue(ringer.ringtone.isPlaying());
        swipe(ringer, 250, 0);
        long now = SystemClock.uptimeMillis();
        // A further MOVE without a new DOWN continues the same gesture. By 300 px the ring and the
        // vibration have stopped.
        ringer.actionButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 0, 0));
        assertFalse(ringer.ringtone.isPlaying());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The call screen starts 1000 ms after answering: nothing has started at 990 ms, and the
        // intent is there at 1000 ms.
        pass(990);
        assertNull(shadowOf(ringer).peekNextStartedActivity());
        pass(10);
        Intent call = shadowOf(ringer).getNextStartedActivity();
        assertEquals(ActivityCamera.class.getName(), call.getComponent().getClassName());
        assertEquals("/videos/Ben.mp4", call.getStringExtra("videoPath"));
        assertEquals("Ben", call.getStringExtra(ContactDatabase.KEY_NAME));
        assertEquals("777", call.getStringExtra(ContactDatabase.KEY_PHONE));
        // Another second passes with no further start, so the call screen opens only once.
        pass(1000);
        assertNull(shadowOf(ringer).peekNextStartedActivity());
        controller.destroy();
        // After an answer, destroying the ringer posts no missed-call notification, 1002.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002));
    }

    @Test
    public void aSwipeLeftDeclinesAndClosingPostsTheMissedCallAndRestoresAudio() {
        ActivityController<ActivityFakeRinger> controller = ring("Ben", "777");
        ActivityFakeRinger ringer = controller.get();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Music is muted while the ringer runs.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // A 250 px swipe to the left declines, and the ringer finishes at once with no delay.
        swipe(ringer, -250, 0);
        assertTrue(ringer.isFinishing());
        // destroy replaces the incoming notification 1001 with the missed-call notification 1002,
        // whose contentIntent is set, and unmutes music.
        controller.destroy();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        assertNull(notifications.getNotification(1001));
        Notification missed = notifications.getNotification(1002);
        assertEquals("Ben", missed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Missed video call", missed.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(missed.contentIntent);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void callScreenPlaysTheVideoUnderTheFrontCameraAndTheEndButtonCloses() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 1 as front-facing so the call screen has a front camera to open.
        ShadowCamera.addCameraInfo(1, front);
        ActivityCamera call = Robolectric.buildActivity(ActivityCamera.class,
                new Intent().putExtra("videoPath", "/videos/Ben.mp4")).setup().get();
        assertEquals("/videos/Ben.mp4", shadowOf(call.videoView).getVideoPath());
        // Invoking the prepared listener by hand starts playback.
        shadowOf(call.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(call.videoView.isPlaying());
        // surfaceCreated is called by hand with the screen's own holder, after which the camera
        // must be previewing.
        call.surfaceCreated(call.surfaceHolder);
        assertTrue(shadowOf(call.camera).isPreviewing());

        // Back only stops the video; the screen stays open until End is pressed.
        call.onBackPressed();
        assertFalse(call.videoView.isPlaying());
        assertFalse(call.isFinishing());
        call.findViewById(R.id.end).performClick();
        assertTrue(call.isFinishing());
        // The camera object is kept before surfaceDestroyed so the assertion checks the same
        // instance that was previewing.
        Camera camera = call.camera;
        call.surfaceDestroyed(call.surfaceHolder);
        assertTrue(shadowOf(camera).isReleased());
    }
}
