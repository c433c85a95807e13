package me.com.mitario.core.geo;

import android.location.Location;

/**
 * Distance checks of the delivery map.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /** Within the app's proximity of each other (me.com.mitario.utils.GeoUtils, 10 m). */
    public static boolean isNear(Location location, Location other) {
        return me.com.mitario.utils.GeoUtils.INSTANCE.isWithinProximity(location, other);
    }

    /** The distance between two points in metres. */
    public static double distance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }
}
