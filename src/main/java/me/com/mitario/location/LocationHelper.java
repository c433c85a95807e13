package me.com.mitario.location;

import android.content.Context;
import android.content.Intent;

/**
 * What the older screens call when they open: asks the location tracking service for a fix, which
 * starts the service if it isn't running and replays a fresh stored fix to the listeners.
 */
public final class LocationHelper {

    private static final String ACTION_REQUEST_LOCATION = "ACTION_REQUEST_LOCATION";

    private LocationHelper() {
    }

    public static void requestLocation(Context context) {
        context.startService(new Intent(context, LocationTrackingService.class).setAction(ACTION_REQUEST_LOCATION));
    }

    public static void register(Context context) {
        requestLocation(context);
    }

    /** For the older screens' fragments: their activity asks. */
    public static void register(androidx.fragment.app.Fragment fragment) {
        requestLocation(fragment.requireContext());
    }

    public static void attach(Context context) {
        requestLocation(context);
    }

    public static void init(Context context) {
        requestLocation(context);
    }

    public static void start(Context context) {
        requestLocation(context);
    }

    public static void bind(Context context) {
        requestLocation(context);
    }

    public static void onActivityCreated(Context context) {
        requestLocation(context);
    }

    public static void startLocationUpdates(Context context) {
        requestLocation(context);
    }

    public static void checkLocationSettings(Context context) {
        requestLocation(context);
    }
}
