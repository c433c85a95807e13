package lib.location.client;

import android.location.Location;

/**
 * Told of each fix and of each error of a LocationClient.
 */
public interface LocationClientListener {

    void onLocationChanged(Location location);

    void onError(Exception ex);
}
