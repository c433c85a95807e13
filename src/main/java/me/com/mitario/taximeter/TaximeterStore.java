package me.com.mitario.taximeter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.provider.ProviderContracts;

/**
 * Keeps a taximeter's accepted locations in the app's provider (taximeters_points), keyed by ride
 * id, so a restarted ride service finds the points it had.
 */
public class TaximeterStore {

    public void savePoint(ContentResolver resolver, String rideId, Location location) {
        ContentValues values = new ContentValues();
        values.put("taximeter_ride_id", rideId);
        values.put("point_latitude", location.getLatitude());
        values.put("point_longitude", location.getLongitude());
        values.put("point_accuracy", location.getAccuracy());
        values.put("point_speed", location.getSpeed());
        values.put("point_timestamp", location.getTime());
        resolver.insert(ProviderContracts.PointUris.CONTENT_URI, values);
    }

    public List<Location> loadPoints(ContentResolver resolver, String rideId) {
        List<Location> points = new ArrayList<>();
        Cursor cursor = resolver.query(ProviderContracts.PointUris.CONTENT_URI.buildUpon()
                        .appendPath("ride").appendPath(rideId).build(),
                new String[]{"point_latitude", "point_longitude", "point_accuracy", "point_speed", "point_timestamp"},
                null, null, "_id");
        if (cursor == null) {
            return points;
        }
        try {
            while (cursor.moveToNext()) {
                Location location = new Location("taximeter");
                location.setLatitude(cursor.getDouble(0));
                location.setLongitude(cursor.getDouble(1));
                location.setAccuracy(cursor.getFloat(2));
                location.setSpeed(cursor.getFloat(3));
                location.setTime(cursor.getLong(4));
                points.add(location);
            }
        } finally {
            cursor.close();
        }
        return points;
    }
}
