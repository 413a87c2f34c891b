/*
 * SQLite helper for the chat store, shared as one process-wide instance. CHATS keeps one row per
 * participant because PARTICIPANT is unique, and MESSAGES keeps one row per MESSAGE_UID.
 * clearTables empties both tables together.
 */
package mobi.ixtevan.raylibrary.utils.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database: the chat list and the messages of each chat.
 */
public class DB extends SQLiteOpenHelper {

    private static final String NAME = "chat.db";
    private static final int VERSION = 1;

    static final String TABLE_CHATS = "CHATS";
    static final String TABLE_MESSAGES = "MESSAGES";

    private static DB instance;

    private DB(Context context) {
        // Keeping the application context means the shared instance holds no reference to the
        // activity that first asked for it.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    /**
     * Synchronized so that two threads racing on first use still get the same helper.
     */
    public static synchronized DB getInstance(Context context) {
        if (instance == null) instance = new DB(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CHATS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " PARTICIPANT TEXT UNIQUE, NICKNAME TEXT, IMAGE TEXT, FROM_USER TEXT, STATUS INTEGER,"
                + " UNREAD INTEGER, MESSAGE_TYPE INTEGER, LAST_MESSAGE TEXT, LAST_SENDER_NAME TEXT,"
                + " LAST_MESSAGE_TIME TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " MESSAGE_UID TEXT UNIQUE, PARTICIPANT TEXT, FROM_USER TEXT, BODY TEXT,"
                + " MESSAGE_TYPE INTEGER, STATUS INTEGER, TIME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them, so stored chats and messages
        // are lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
        onCreate(db);
    }

    /**
     * Deletes every chat and message (on logout).
     */
    public synchronized void clearTables() {
        SQLiteDatabase db = getWritableDatabase();
        // If either delete throws, endTransaction runs without setTransactionSuccessful and rolls
        // both deletes back.
        db.beginTransaction();
        try {
            db.delete(TABLE_MESSAGES, null, null);
            db.delete(TABLE_CHATS, null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
