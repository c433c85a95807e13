/*
 * Keeps the latest accepted device location in static fields and posts each accepted fix on the
 * EventBus as a LocationUpdateEvent. On creation it builds a high-accuracy location client around
 * the listener below, connects it and makes a first request; later requests arrive as
 * ACTION_REQUEST_LOCATION start commands. The listener rejects mock locations unless LocationRules
 * allows them, tearing down driver services and sending the user to login. Static getters let
 * other code read the last fix without binding.
 */
package me.com.mitario.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import lib.location.client.LocationClient;
import lib.location.client.LocationClientListener;
import me.com.mitario.EasyApp;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.delivery.services.OrderDeliveryService;
import me.com.mitario.endpoint.ApiClient;
import me.com.mitario.rules.LocationRules;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.RideOfferService;
import me.com.mitario.services.RideService;
import me.com.mitario.analytics.ClientState;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.activities.SplashScreenActivity;
import me.com.mitario.utils.Logger;

/**
 * A service to manage location updates.
 */
public class LocationTrackingService extends Service {

    private static final String ACTION_REQUEST_LOCATION = "ACTION_REQUEST_LOCATION";
    /**
     * Passed to LocationClient.create as the update interval (4500 ms) and fastest interval (3000
     * ms).
     */
    private static final int UPDATE_INTERVAL_MS = 3000 +  1500;
    private static final int FASTEST_INTERVAL_MS = 3000;

    /**
     * Static so the getters work without a bound instance; they stay null and 0 until the first
     * accepted fix.
     */
    private static Location lastLocation;
    private static long lastLocationTime;
    private final IBinder binder = new LocalBinder();

    private LocationClient locationClient;
    private LocationClientListener locationListener = new LocationClientListener() {

        @Override
        public void onLocationChanged(Location location) {

            // A rejected mock fix returns before the static fields change, so the previous
            // location stays the last known one.
            if (isMockLocation(location) && !LocationRules.isMockLocationAllowed()) {
                resetToLogin(false);
                return;
            }
	        LocationTrackingService.lastLocation = location;
	        LocationTrackingService.lastLocationTime = SystemClock.elapsedRealtime();
            EventBus.getDefault().post(new LocationUpdateEvent(location));
        }

        @Override
        public void onError(Exception ex) {
            Logger.debug(ex.toString());
        }

    };

    // Public API -----------------------------------------------------------------------------

    public static LatLng getLatLng() {
        if (lastLocation == null) {
            return null;
        }
        return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Uses elapsedRealtime like the stamp in the listener; before any fix lastLocationTime is 0,
     * so this gives seconds since boot.
     */
    public static long getSecondsSinceLastLocation() {
        return TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - lastLocationTime);
    }

	/**
	 * A coordinate of exactly 0 on either axis counts as invalid, as does a fix isFreshLocation
	 * rejects.
	 */
	public static boolean hasValidLocation() {
		return lastLocation != null &&
		       lastLocation.getLatitude() != 0 &&
		       lastLocation.getLongitude() != 0 &&
		       isFreshLocation(lastLocation);
	}

	/**
	 * Compares the fix's own time with the wall clock; a fix taken 90000 ms ago is fresh, one
	 * taken 120000 ms ago is not, since the check is strict.
	 */
	public static boolean isFreshLocation(Location location) {
		long TWO_MINUTES_MS = 120000;
		return (System.currentTimeMillis() - location.getTime()) < TWO_MINUTES_MS;
	}

	// Private API ----------------------------------------------------------------------------

    private boolean isMockLocation(Location location) {
        // Before API 18 the global mock_location setting decides for every fix, any value but "0"
        // meaning mock; from API 18 the fix itself is checked through isFromMockProvider or a true
        // mockLocation extra.
        if (Build.VERSION.SDK_INT < 18) {
            String mockLocation = Settings.Secure.getString(getContentResolver(), "mock_location");
            return !mockLocation.equals("0");
        } else {
            boolean isMock = location != null && //
                    location.getExtras() != null && //
                    location.getExtras().getBoolean("mockLocation");
            return (location.isFromMockProvider() || isMock);
        }
    }

    /**
     * Stops services, cancels pending API calls and clears client state before launching; true
     * opens the splash screen, false opens login with the mock-location extra. NEW_TASK is needed
     * to start an activity from a service.
     */
    private void resetToLogin(boolean isLoggedIn) {
        DriverService.isRunning = false;
        AnalyticsTracker.getInstance().stopTracking("waiting-ride");
        stopService(new Intent(this, DriverService.class));
        stopService(new Intent(this, RideService.class));
        stopService(new Intent(this, OrderDeliveryService.class));
        EasyApp.getInstance().unbindLocationService();
        RideOfferService.requestShutdown(this);
        OrderDeliveryOfferService.sendShutdown(this);
        ApiClient.getInstance().cancelAll();

        Intent intent;
        if (isLoggedIn) {
            intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("me.com.mitario.extra.MOCK_LOCATION_ENABLED", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ClientState.getInstance().clear();
        stopSelf();
        startActivity(intent);
    }

    private void requestLocation() {
		// Resets only when both fine and coarse permission are missing, and goes to the splash
		// screen, not login.
		if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
		    androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			resetToLogin(true);
			return;
		}
		// A valid cached fix is replayed through the listener, which posts it again and refreshes
		// lastLocationTime; otherwise updates are restarted on the client.
		if (hasValidLocation()) {
			locationListener.onLocationChanged(lastLocation);
		} else {
			locationClient.removeUpdates();
			locationClient.requestUpdates();
		}
	}

    // Service Lifecycle ----------------------------------------------------------------------

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("[LocationTrackingService] onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.debug("[LocationTrackingService] onCreate");
        // The client must exist before requestLocation runs, since that method may call
        // removeUpdates and requestUpdates on it.
        locationClient = LocationClient.create(this, UPDATE_INTERVAL_MS, FASTEST_INTERVAL_MS, LocationRequest.PRIORITY_HIGH_ACCURACY,
                locationListener);
        locationClient.connect();
        requestLocation();

    }

    @Override
    public void onDestroy() {
        Logger.debug("[LocationTrackingService] onDestroy");
        locationClient.disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            if (action.equals(ACTION_REQUEST_LOCATION)) {
                requestLocation();
            }
        }
        // The base Service returns a sticky start mode, so the system may restart the service with
        // the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    public class LocalBinder extends Binder {
        public LocationTrackingService getService() {
            return LocationTrackingService.this;
        }
    }
}
