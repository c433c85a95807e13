/*
 * Exposes the taximeters and taximeters_points SQLite tables through content URIs under one
 * authority. A static UriMatcher maps each URI form to a code: the whole table, a numeric row id,
 * or a ride id path. query and buildQuery turn that code into a QueryBuilder with a table and a
 * fixed where clause, and the caller's selection is added on top. insert accepts only whole-table
 * URIs. Writes that change rows notify observers of the URI, and query cursors register for those
 * notifications. onCreate creates dbHelper, so every other call depends on it having run.
 */
package me.com.mitario.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import me.com.mitario.utils.QueryBuilder;

public class MitaRioProvider extends ContentProvider {

    /**
     * The hundreds digit names the table (1xx for taximeters, 2xx for points), and the units digit
     * names the URI form: 0 for the whole table, 1 for a row id, 2 for a ride id.
     */
    private static final int CODE_TAXIMETERS = 100;
    private static final int CODE_TAXIMETER_ID = 101;
    private static final int CODE_TAXIMETER_RIDE = 102;
    private static final int CODE_POINTS = 200;
    private static final int CODE_POINT_ID = 201;
    private static final int CODE_POINT_RIDE = 202;

    /**
     * Built once when the class loads and shared by every call.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    private DatabaseHelper dbHelper;

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The # wildcard matches only digits and * matches any one segment, so taximeters/12 gets
        // the id code, taximeters/ride/abc gets the ride code, and taximeters/ride alone matches
        // nothing.
        matcher.addURI("me.com.mitario.mitario", "taximeters",
                CODE_TAXIMETERS);
        matcher.addURI("me.com.mitario.mitario", "taximeters/#",
                CODE_TAXIMETER_ID);
        matcher.addURI("me.com.mitario.mitario", "taximeters/ride/*",
                CODE_TAXIMETER_RIDE);
        matcher.addURI("me.com.mitario.mitario", "taximeters_points",
                CODE_POINTS);
        matcher.addURI("me.com.mitario.mitario", "taximeters_points/#",
                CODE_POINT_ID);
        matcher.addURI("me.com.mitario.mitario", "taximeters_points/ride/*",
                CODE_POINT_RIDE);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        // Returning true tells the system that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = URI_MATCHER.match(uri);
        QueryBuilder builder = new QueryBuilder();

        // Each case fixes the table and, for id and ride URIs, a where clause; the caller's
        // selection is added afterwards through a second where call.
        switch (match) {
            case CODE_TAXIMETERS:
                builder
                    .table("taximeters");
                break;
            case CODE_TAXIMETER_ID:
                // ProviderContracts pulls the numeric id out of a URI such as taximeters/42, and
                // the id is bound as a string argument instead of being pasted into the SQL.
                long taximeterId = ProviderContracts.TaximeterUris.getId(uri);
                builder
                    .table("taximeters")
                    .where("_id = ?", String.valueOf(taximeterId));
                break;
            case CODE_TAXIMETER_RIDE:
                String taximeterRide = ProviderContracts.TaximeterUris.getRideId(uri);
                builder
                    .table("taximeters")
                    .where("taximeter_ride_id = ?", taximeterRide);
                break;
            case CODE_POINTS:
                builder
                    .table("taximeters_points");
                break;
            case CODE_POINT_ID:
                long pointId = ProviderContracts.PointUris.getId(uri);
                builder
                    .table("taximeters_points")
                    .where("_id = ?", String.valueOf(pointId));
                // The two point cases build, run and return their cursor inside the case rather
                // than breaking, following the same steps as the shared path below.
                Cursor pointCursor = builder
                        .where(selection, selectionArgs)
                        .query(db, projection, sortOrder);
                pointCursor.setNotificationUri(getContext().getContentResolver(), uri);
                return pointCursor;
            case CODE_POINT_RIDE:
                String pointRide = ProviderContracts.PointUris.getRideId(uri);
                builder
                    .table("taximeters_points")
                    .where("taximeter_ride_id = ?", pointRide);
                Cursor pointRideCursor = builder
                        .where(selection, selectionArgs)
                        .query(db, projection, sortOrder);
                pointRideCursor.setNotificationUri(getContext().getContentResolver(), uri);
                return pointRideCursor;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        Cursor cursor = builder
                .where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        // Registering the query URI lets this cursor's observers receive the notifyChange calls
        // that insert, delete and update make for that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        final int match = URI_MATCHER.match(uri);

        // Taximeter id and ride URIs report a single-item type, while point ride URIs report a
        // directory type.
        switch (match) {
            case CODE_TAXIMETERS:
                return "vnd.android.cursor.dir/vnd.easytaxi.mitario.taximeter";
            case CODE_TAXIMETER_ID:
            case CODE_TAXIMETER_RIDE:
                return "vnd.android.cursor.item/vnd.easytaxi.mitario.taximeter";
            case CODE_POINTS:
                return "vnd.android.cursor.dir/vnd.easytaxi.mitario.taximeter_point";
            case CODE_POINT_ID:
                return "vnd.android.cursor.item/vnd.easytaxi.mitario.taximeter_point";
            case CODE_POINT_RIDE:
                return "vnd.android.cursor.dir/vnd.easytaxi.mitario.taximeter_point";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long result;

        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case CODE_TAXIMETERS:
                // insertOrThrow raises SQLException on failure instead of returning -1, so result
                // is a real row id whenever a URI is built from it.
                result = db.insertOrThrow("taximeters", null, values);
                // false asks for no network sync along with the change notification.
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;
            case CODE_POINTS:
                result = db.insertOrThrow("taximeters_points", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                // Points return their URI inside the case, while taximeters continue to the return
                // after the switch; id and ride URIs reach default and throw.
                return ProviderContracts.PointUris.buildUri(result);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return ProviderContracts.TaximeterUris.buildUri(result);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // delete and update share buildQuery, so they accept the same six URI forms as query.
        QueryBuilder builder = buildQuery(uri);
        // "1" as the selection makes SQLite report the number of deleted rows
        int deleted = builder
                .where(TextUtils.isEmpty(selection) ? "1" : selection, selectionArgs)
                .delete(db);
        // Observers are told only when rows were actually removed; a count of zero sends no
        // notification.
        if(deleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        QueryBuilder builder = buildQuery(uri);
        int updated = builder
                .where(selection, selectionArgs)
                .update(db, values);
        if(updated > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return updated;
    }

    /**
     * Repeats the routing from query but runs nothing, returning a builder that delete and update
     * finish with their own where and write call.
     */
    private QueryBuilder buildQuery(Uri uri) {
        QueryBuilder builder = new QueryBuilder();

        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case CODE_TAXIMETERS:
                builder.table("taximeters");
                break;
            case CODE_TAXIMETER_ID:
                long taximeterId = ProviderContracts.TaximeterUris.getId(uri);
                builder
                        .table("taximeters")
                        .where("_id = ?", String.valueOf(taximeterId));
                break;
            case CODE_TAXIMETER_RIDE:
                String taximeterRide = ProviderContracts.TaximeterUris.getRideId(uri);
                builder
                        .table("taximeters")
                        .where("taximeter_ride_id = ?", taximeterRide);
                break;
            case CODE_POINTS:
                builder
                        .table("taximeters_points");
                break;
            case CODE_POINT_ID:
                long pointId = ProviderContracts.PointUris.getId(uri);
                builder
                        .table("taximeters_points")
                        .where("_id = ?", String.valueOf(pointId));
                break;
            case CODE_POINT_RIDE:
                String pointRide = ProviderContracts.PointUris.getRideId(uri);
                builder
                        .table("taximeters_points")
                        .where("taximeter_ride_id = ?", pointRide);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return builder;
    }
}
