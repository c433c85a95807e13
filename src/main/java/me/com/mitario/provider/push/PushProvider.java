/*
 * Exposes a SQLite table of pushes through Android's content-provider interface, accepting the
 * collection URI and a single-row URI with a numeric id. Each call matches the URI with the shared
 * static UriMatcher, builds SQL through QueryBuilder and runs it on the database from the helper
 * made in onCreate. Writes then notify the content resolver so observers of the URI reload. Unlike
 * the payment provider, it adds no timestamps and never queries with DISTINCT.
 */
package me.com.mitario.provider.push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import me.com.mitario.utils.QueryBuilder;

public class PushProvider extends ContentProvider {

    private static final int MATCH_PUSHES = 100;
    private static final int MATCH_PUSH_ID = 101;

    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Created in onCreate, which Android runs before any other call here.
     */
    private PushDatabaseHelper dbHelper;

    /**
     * Maps pushes to the whole table and pushes/7 to the condition _id = ? with argument 7; any
     * other URI throws before any SQL runs.
     */
    private QueryBuilder buildQuery(Uri uri) {
        QueryBuilder builder = new QueryBuilder();

        switch (uriMatcher.match(uri)) {
            case MATCH_PUSHES:
                builder.from("pushes");
                break;
            case MATCH_PUSH_ID:
                long pushId = PushContract.PushUris.getId(uri);
                builder.from("pushes")
                        .where("_id = ?", String.valueOf(pushId));
                break;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return builder;
    }

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "me.com.mitario.mitarioDB";

        matcher.addURI(authority, "pushes", MATCH_PUSHES);
        // The # wildcard matches only digits, so a non-numeric id is NO_MATCH and throws.
        matcher.addURI(authority, "pushes/#", MATCH_PUSH_ID);

        return matcher;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // An empty selection becomes the always-true condition 1, so a delete at pushes without a
        // selection matches every row.
        int results = buildQuery(uri).where(TextUtils.isEmpty(selection) ? "1" : selection, selectionArgs).delete(sqLiteDatabase);

        // Observers are only notified when a row was really removed.
        if (results > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return results;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MATCH_PUSHES:
                return "vnd.android.cursor.dir/vnd.easytaxi.mitarioDB.pushes";
            case MATCH_PUSH_ID:
                return "vnd.android.cursor.item/vnd.easytaxi.mitarioDB.pushes";

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Only the collection URI accepts inserts, because SQLite assigns the new id.
        switch (uriMatcher.match(uri)) {
            case MATCH_PUSHES:
                // insertOrThrow throws on failure, so the notification and the returned URI only
                // follow a successful insert.
                long id = sqLiteDatabase.insertOrThrow("pushes", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);

                return PushContract.PushUris.buildUri(id);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new PushDatabaseHelper(getContext());

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor;
        QueryBuilder builder = new QueryBuilder();

        switch (uriMatcher.match(uri)) {
            case MATCH_PUSHES:
                builder.from("pushes");
                break;
            case MATCH_PUSH_ID:
                long pushId = PushContract.PushUris.getId(uri);
                builder.from("pushes")
                        .where("_id = ?", String.valueOf(pushId));
                break;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // With distinct false, rows come back as stored; the caller's selection is added after the
        // URI's own condition.
        cursor = builder.where(selection, selectionArgs).query(sqLiteDatabase, false, projection, sortOrder, null);
        // Lets the notifyChange calls in insert, update and delete tell this cursor's observers to
        // reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Resolving the URI first makes an unknown URI throw before any update runs.
        QueryBuilder builder = buildQuery(uri);
        int results = builder.where(selection, selectionArgs).update(sqLiteDatabase, values);

        if (results > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return results;
    }
}
