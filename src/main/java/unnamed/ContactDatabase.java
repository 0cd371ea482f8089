/*
 * Keeps callers in one SQLite table, contacts, in the file contacts.db. Rows go in through
 * addContact, come back in id order through getAllContacts, and leave through deleteContact, which
 * matches on both name and number. The intent extra names shared by the screens that pass a caller
 * along also live here.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the saved callers.
 */
public class ContactDatabase extends SQLiteOpenHelper {

    /**
     * Intent extra names under which the caller travels from the lists to the ringer. The screens
     * put and read them under different names, so each group below is one string.
     */
    public static final String KEY_NAME = "name";
    public static final String EXTRA_NAME = KEY_NAME;
    public static final String KEY_NUMBER = "number";
    public static final String KEY_PHONE = KEY_NUMBER;
    public static final String EXTRA_NUMBER = KEY_NUMBER;

    private static final String TABLE = "contacts";

    public ContactDatabase(Context context) {
        // This is schema version 1; raising the number makes the helper run onUpgrade.
        super(context, "contacts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " number TEXT, image_path TEXT, video_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and builds it again, so every saved contact is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addContact(ContactItem contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("number", contact.getPhone());
        values.put("image_path", contact.getImagePath());
        values.put("video_path", contact.getVideoPath());
        // Every call inserts a new row, and nothing here looks for an existing row with the same
        // name and number.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Returns the contacts in the order they were saved.
     */
    public List<ContactItem> getAllContacts() {
        List<ContactItem> contacts = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 is name, 1 number, 2 image_path and
        // 3 video_path. Ordering by the autoincrement id returns rows in insert order, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"name", "number", "image_path", "video_path"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        }
        return contacts;
    }

    /**
     * Removes the contacts whose number and name both match.
     */
    public void deleteContact(String number, String name) {
        // Both values are bound as arguments. Every row with that exact pair is removed, repeats
        // included, while a row that shares only the name or only the number stays.
        getWritableDatabase().delete(TABLE, "number = ? AND name = ?", new String[]{number, name});
    }
}
