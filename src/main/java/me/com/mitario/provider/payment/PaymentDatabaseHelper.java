package me.com.mitario.provider.payment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The payments database behind PaymentProvider: one row per payment attempt of a ride, kept until
 * it is synced to the server.
 */
public class PaymentDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "payments.db";
    private static final int DATABASE_VERSION = 1;

    public PaymentDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE payments ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "payment_id TEXT,"
                + "payment_ride_id TEXT,"
                + "payment_driver_id TEXT,"
                + "payment_customer_id TEXT,"
                + "payment_method TEXT,"
                + "payment_value REAL,"
                + "payment_extra_value REAL,"
                + "payment_amount_due REAL,"
                + "payment_amount_surcharge REAL,"
                + "payment_amount_vat REAL,"
                + "payment_amount_paid REAL,"
                + "amount_due_before_discount REAL,"
                + "payment_taximeter_price REAL,"
                + "payment_taximeter_duration REAL,"
                + "payment_taximeter_distance REAL,"
                + "payment_taximeter_waiting_time REAL,"
                + "payment_status TEXT,"
                + "payment_latitude REAL,"
                + "payment_longitude REAL,"
                + "payment_location_elapsed_secs INTEGER,"
                + "payment_pin TEXT,"
                + "payment_syncing INTEGER DEFAULT 0,"
                + "payment_request_status TEXT,"
                + "payment_response_status_code INTEGER,"
                + "has_internet_connection INTEGER,"
                + "is_promo_valid INTEGER DEFAULT 1,"
                + "created_timestamp INTEGER,"
                + "modified_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS payments");
        onCreate(db);
    }
}
