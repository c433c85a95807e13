/*
 * Exposes a SQLite table of payments through Android's content-provider interface, accepting two
 * URI shapes: the whole collection, and one row by numeric id. Each operation resolves the URI
 * with the shared static UriMatcher and builds its SQL with QueryBuilder. It runs that SQL on a
 * database from the helper created in onCreate, then notifies the content resolver so observers of
 * that URI can reload. Inserts and updates first stamp created and modified times into the values,
 * unless the caller already supplied them.
 */
package me.com.mitario.provider.payment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import me.com.mitario.utils.QueryBuilder;

public class PaymentProvider extends ContentProvider {

    /**
     * Codes returned by uriMatcher; the two must differ from each other and from
     * UriMatcher.NO_MATCH so every switch below can tell the cases apart.
     */
    private static final int MATCH_PAYMENTS = 100;
    private static final int MATCH_PAYMENT_ID = 101;

    /**
     * Built once when the class loads and shared by every instance; after construction it is only
     * read.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Set in onCreate, which Android runs before any other call, so every CRUD method can assume
     * it is non-null.
     */
    private PaymentDatabaseHelper dbHelper;

    /**
     * Shared by delete and update: the collection URI targets the whole payments table, while
     * payments/42 adds the condition _id = ? with argument 42. An unmatched URI throws before any
     * SQL runs.
     */
    private QueryBuilder buildQuery(Uri uri) {
        QueryBuilder builder = new QueryBuilder();

        switch (uriMatcher.match(uri)) {
            case MATCH_PAYMENTS:
                builder.from("payments");
                break;
            case MATCH_PAYMENT_ID:
                long paymentId = PaymentContract.PaymentUris.getId(uri);
                builder.from("payments")
                        .where("_id = ?", String.valueOf(paymentId));
                break;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return builder;
    }

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "me.com.mitario.payment";

        matcher.addURI(authority, "payments", MATCH_PAYMENTS);
        // The # wildcard matches only a numeric segment, so payments/abc falls to NO_MATCH and the
        // callers throw.
        matcher.addURI(authority, "payments/#", MATCH_PAYMENT_ID);

        return matcher;
    }

    /**
     * Fills in only missing timestamps, using one shared currentTimeMillis value, so on insert the
     * created and modified times are equal. Keys the caller supplied are kept, null values are
     * ignored, and the values object is changed in place.
     */
    private void setTimestamps(final ContentValues contentValues, boolean created) {
        if (null == contentValues) {
            return;
        }

        long now = System.currentTimeMillis();

        if (created && !contentValues.containsKey("created_timestamp")) {
            contentValues.put("created_timestamp", now);
        }

        if (!contentValues.containsKey("modified_timestamp")) {
            contentValues.put("modified_timestamp", now);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // An empty selection becomes the always-true condition 1, so a delete without a selection
        // matches every row the URI covers.
        int results = buildQuery(uri).where(TextUtils.isEmpty(selection) ? "1" : selection, selectionArgs).delete(sqLiteDatabase);

        // Observers are only told when a row was actually removed.
        if (results > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return results;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MATCH_PAYMENTS:
                return "vnd.android.cursor.dir/vnd.easytaxi.payment.payment";
            case MATCH_PAYMENT_ID:
                return "vnd.android.cursor.item/vnd.easytaxi.payment.payment";

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // A non-null values object reaches the table carrying both timestamps.
        setTimestamps(values, true);

        // Only the collection URI accepts inserts; the new id comes from SQLite and is returned as
        // an item URI.
        switch (uriMatcher.match(uri)) {
            case MATCH_PAYMENTS:
                // insertOrThrow raises an exception on failure instead of returning -1, so no
                // notification is sent and no URI is built from an invalid id.
                long id = sqLiteDatabase.insertOrThrow("payments", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);

                return PaymentContract.PaymentUris.buildUri(id);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // Only creates the helper; the database itself is opened by getReadableDatabase or
        // getWritableDatabase inside each call.
        dbHelper = new PaymentDatabaseHelper(getContext());

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor;
        QueryBuilder builder = new QueryBuilder();
        // Read from the URI before matching; it decides whether the query runs as SELECT DISTINCT.
        boolean distinct = PaymentContract.isDistinct(uri);

        switch (uriMatcher.match(uri)) {
            case MATCH_PAYMENTS:
                builder.from("payments").column("_count", "count(*)");
                break;
            case MATCH_PAYMENT_ID:
                long paymentId = PaymentContract.PaymentUris.getId(uri);
                builder.from("payments")
                        .where("_id = ?", String.valueOf(paymentId));
                break;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // The caller's selection is added after the URI's own condition.
        cursor = builder.where(selection, selectionArgs).query(sqLiteDatabase, distinct, projection, sortOrder, null);
        // Registers the cursor for change notifications on this URI, so the notifyChange calls in
        // insert, update and delete prompt its observers to re-query.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // The URI is resolved before setTimestamps, so an unknown URI throws while the caller's
        // values are still untouched.
        QueryBuilder builder = buildQuery(uri);

        // With created false, an update refreshes modified_timestamp but adds no creation time.
        setTimestamps(values, false);

        int results = builder.where(selection, selectionArgs).update(sqLiteDatabase, values);

        if (results > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return results;
    }
}
