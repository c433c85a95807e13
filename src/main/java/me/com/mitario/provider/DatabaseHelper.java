package me.com.mitario.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The taximeter database behind MitaRioProvider: one row per ride's taximeter parameters, and the
 * location points recorded for a ride.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mitario.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE taximeters ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "taximeter_ride_id TEXT,"
                + "taximeter_type TEXT,"
                + "taximeter_car_service TEXT,"
                + "taximeter_minimum_accuracy REAL,"
                + "taximeter_minimum_speed REAL,"
                + "taximeter_boarding_fee REAL,"
                + "taximeter_formula_identifier TEXT,"
                + "taximeter_formula TEXT,"
                + "taximeter_formula_long_distance TEXT,"
                + "taximeter_threshold_long_distance REAL,"
                + "taximeter_price REAL)");
        db.execSQL("CREATE TABLE taximeters_points ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "taximeter_ride_id TEXT,"
                + "point_latitude REAL,"
                + "point_longitude REAL,"
                + "point_accuracy REAL,"
                + "point_speed REAL,"
                + "point_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS taximeters_points");
        db.execSQL("DROP TABLE IF EXISTS taximeters");
        onCreate(db);
    }
}
