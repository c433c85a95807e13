package me.com.mitario.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Position comparisons and measures of the older lobby, ride and chat code.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** Both fixes are at the same latitude and longitude. */
    public static boolean isSamePosition(Location first, Location second) {
        return first.getLatitude() == second.getLatitude() && first.getLongitude() == second.getLongitude();
    }

    public static boolean isSameLocation(Location first, Location second) {
        return isSamePosition(first, second);
    }

    /** The distance in metres between two points. */
    public static float distanceBetween(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }

    /** The initial bearing in degrees east of true north from start to end. */
    public static float bearingBetween(LatLng start, LatLng end) {
        Location from = new Location("");
        from.setLatitude(start.latitude);
        from.setLongitude(start.longitude);
        Location to = new Location("");
        to.setLatitude(end.latitude);
        to.setLongitude(end.longitude);
        return from.bearingTo(to);
    }
}
