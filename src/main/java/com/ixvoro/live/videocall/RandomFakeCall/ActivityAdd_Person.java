/*
 * Collects a name, a number, an image and a video for a new fake-call contact and stores them
 * together as one ContactItem through ContactDatabase.addContact. Tapping the picture area starts
 * an image pick with request code 77, and tapping the video area starts a video pick with code 7.
 * onActivityResult turns each returned URI into a file path through getPathFromUri: the image's
 * path is kept in imagePath, and the video is copied into a file of its own held in videoFile. The
 * Done button writes a row only when the name, number, video and image are all present, so both
 * picks must finish before saving. Ads are set up only when the config's ad status reads "1".
 */
package com.ixvoro.live.videocall.RandomFakeCall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.live.videocall.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AppConfig;
import unnamed.ContactDatabase;
import unnamed.ContactItem;
import unnamed.NativeAdHelper;

public class ActivityAdd_Person extends Activity {

    /**
     * Copies source into dest in 1024-byte chunks. An existing dest is truncated and overwritten,
     * and the loop stops when read returns -1 at end of stream. Both streams close even when
     * the copy fails.
     */
    public static void copyFile(File source, File dest) throws IOException {
        try (FileInputStream is = new FileInputStream(source);
             FileOutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }
    /**
     * The copied video for the new contact. It stays null until a video pick is copied
     * successfully, and the Done check reads null as no video chosen.
     */
    public File videoFile;
    /**
     * The picked image's path as read from the media DATA column. It stays null until an image
     * pick resolves a path, and the Done check reads null as no image chosen.
     */
    public String imagePath;
    public Activity activity;
    public ImageView backButton;
    public AppConfig config;
    public ContactDatabase database;
    public TextView doneButton;
    public EditText nameInput;
    public EditText phoneInput;
    public LinearLayout userPicLayout;
    public LinearLayout videoLayout;
    public Bitmap bitmap;
    public Uri imageUri;
    /**
     * Gates the image branch of onActivityResult. It starts true, and nothing in this class sets
     * it to false.
     */
    public boolean canPickImage = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick can deliver null data. The outer catch absorbs the resulting exception,
        // so nothing is stored.
        if (requestCode == 77 && this.canPickImage) {
            try {
                imageUri = data.getData();
                if (imageUri != null) {
                    try {
                        // If decoding throws an IOException, the lines after it are skipped, so
                        // imagePath keeps its earlier value and no success toast appears.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        Bitmap.createScaledBitmap(bitmap, 200, 200, false);
                        Toast.makeText(this.activity, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "onActivityResult: " + getPathFromUri(imageUri));
                        // getPathFromUri returns null when the DATA column cannot be read, and
                        // Done then treats the image as missing.
                        imagePath = getPathFromUri(imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Choose Image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Request code 7 is the video pick. The chosen file is
        // copied into the "Fake Video Call" folder on external storage, so the contact keeps its
        // own copy. A video with no file path is not taken.
        if (resultCode == RESULT_OK && requestCode == 7) {
            Uri selectedVideo = data.getData();
            String sourcePath = getPathFromUri(selectedVideo);
            // Without a readable path there is no file to copy from, so the pick is dropped and
            // any earlier videoFile is kept.
            if (sourcePath == null) {
                return;
            }
            File originalFile = new File(sourcePath);
            // The folder is made under the external storage root. mkdirs simply returns false when
            // the folder already exists.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fake Video Call/";
            new File(dirPath).mkdirs();
            // The name is VID_, then year, month and day, an underscore, then hour, minute and
            // second, then .mp4. Two picks within the same second get the same name, and the
            // second copy replaces the first.
            String videoPath = dirPath + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format((new Date()).getTime()) + ".mp4";
            // videoFile is set only once the copy is made, so a failed copy is never saved.
            File copy = new File(videoPath);
            try {
                copyFile(originalFile, copy);
                videoFile = copy;
                Toast.makeText(this, "New Video Added..", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through AdHelper.showInter instead of the default handler, so whether this
        // screen closes depends on that helper.
        AdHelper.showInter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__person);
        config = new AppConfig(ActivityAdd_Person.this);
        // Ads are initialised and loaded only for the value "1". Any other value skips them, and
        // the form works the same either way.
        if (config.getAdStatus().equals("1")) {
            AdHelper.initialize(ActivityAdd_Person.this);
            AdHelper.loadAds(ActivityAdd_Person.this);
            FrameLayout adContainer = findViewById(R.id.nativeAdContainer);
            ImageView iv = findViewById(R.id.banner);
            NativeAdHelper.loadNativeWithBanner(this, adContainer, iv);
        }
        new AdLoader(ActivityAdd_Person.this);
        activity = ActivityAdd_Person.this;
        userPicLayout = findViewById(R.id.userPic);
        videoLayout = findViewById(R.id.videoImageView);
        backButton = findViewById(R.id.img_back);
        doneButton = findViewById(R.id.done);
        nameInput = findViewById(R.id.nameEdit);
        phoneInput = findViewById(R.id.phoneEdit);
        database = new ContactDatabase(this);
        database.getWritableDatabase();
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("video/*");
                startActivityForResult(i, 7);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String number = phoneInput.getText().toString();
                // Checks stop at the first gap, in this order: name, number, video, then image, so
                // each toast names a single missing field. Only a truly empty string fails, so a
                // name of spaces passes.
                if (name.equalsIgnoreCase("")) {
                    Toast.makeText(ActivityAdd_Person.this, "Please Add Name!", Toast.LENGTH_SHORT).show();
                } else if (number.equalsIgnoreCase("")) {
                    Toast.makeText(ActivityAdd_Person.this, "Please Add Number!", Toast.LENGTH_SHORT).show();
                } else {
                    if (videoFile == null) {
                        Toast.makeText(ActivityAdd_Person.this, "Please Add Video!", Toast.LENGTH_SHORT).show();
                    } else if (imagePath == null) {
                        Toast.makeText(ActivityAdd_Person.this, "Please Add Image!", Toast.LENGTH_SHORT).show();
                    } else {
                        // File.toString gives the path the copy was created with. The fields are
                        // not cleared and the screen stays open, so another tap on Done saves a
                        // second identical row.
                        database.addContact(new ContactItem(nameInput.getText().toString(),phoneInput.getText().toString(), imagePath, videoFile.toString()));
                        Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        userPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Queries the DATA column for the URI and returns the value in the first row, or null for a
     * null URI. A null cursor or a null column value raises a NullPointerException, which is
     * caught so the method returns null. Any cursor that was opened is closed in the finally
     * block.
     */
    public final String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String result = null;
        try {
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            result = cursor.getString(columnIndex).toString();
        } catch (NullPointerException e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Opens the gallery picker for images. The choice returns to onActivityResult under request
     * code 77.
     */
    public void pickImage() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 77);
    }
}
