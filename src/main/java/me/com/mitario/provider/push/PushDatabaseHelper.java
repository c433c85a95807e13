package me.com.mitario.provider.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind PushProvider: one row per push message received.
 */
public class PushDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "pushes.db";
    private static final int DATABASE_VERSION = 1;

    public PushDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pushes ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "push_text TEXT,"
                + "push_url TEXT,"
                + "push_timestamp INTEGER,"
                + "push_campaign_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS pushes");
        onCreate(db);
    }
}
