/*
 * Accepts or refuses ride offers and attaches route-tracking data read from the shared
 * RouteTracker. Both calls build the offer request and then pass it through addTrackingParams
 * before sending. A DeviceIdProvider is created per call from the app instance and supplies the
 * GCM id and the low-memory flag.
 */
package me.com.mitario.endpoints.ride;

import android.location.Location;

import me.com.mitario.EasyApp;
import me.com.mitario.analytics.RouteInfo;
import me.com.mitario.analytics.RouteTracker;
import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.models.RideOffer;
import me.com.mitario.utils.DeviceIdProvider;

public class RideOfferEndpoint extends AbstractDriverAPIEndpoint {

    /**
     * Adds the tracking parameters to the request and returns the same request for further
     * chaining. refused is passed through as driver_refused, and acceptance passes null for it.
     */
    private ApiRequest addTrackingParams(ApiRequest request, RideOffer rideOffer, Boolean refused,
            DeviceIdProvider deviceIdProvider) {
        RouteTracker tracker = RouteTracker.getInstance();

        // Skip tracking when the route snapshot predates the offer
        RouteInfo routeInfo = tracker.current;
        // The delta is the route snapshot time minus the offer time, both in milliseconds. A
        // snapshot at 10 500 for an offer at 10 000 gives 500. A snapshot at 9 000 gives -1000,
        // which returns the request with no tracking parameters.
        long deltaMilliseconds = routeInfo.timestamp - rideOffer.offerTime.getTime();
        if (deltaMilliseconds < 0)
            return request;

        request
                .param("display_delta_in_milliseconds", deltaMilliseconds)
                .param("display_route", routeInfo.route)
                .param("display_route_delta_in_seconds", routeInfo.elapsedSeconds())
                .param("channel_origin", rideOffer.channel.getName()).param("driver_refused", refused)
                .param("device_low_memory", deviceIdProvider.isLowMemory() ? "1" : null);
        return request;
    }

    /**
     * Accepts the offer with a PUT that sets accepted=1 and send_messaging=1 and sends the GCM id.
     * The reply is parsed into AcceptRideOfferResult.
     */
    public void acceptRideOffer(RideOffer rideOffer, EndpointCallback<AcceptRideOfferResult> callback) {
        final EasyApp app = EasyApp.getInstance();
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(app);
        // No location yet is allowed: lat and lng are then sent as null instead of failing.
        Location loc = LocationTrackingService.getLastLocation();

        addTrackingParams(prepare("/ride-offer/" + rideOffer.rideId)
                .param("accepted", "1")
                .param("gcm_id", deviceIdProvider.getGcmId())
                .param("eta_m", rideOffer.minRating)
                .param("eta_s", rideOffer.maxRating)
                .param("send_messaging", "1")
                .param("lat", loc != null ? loc.getLatitude() : null)
                .param("lng", loc != null ? loc.getLongitude() : null), rideOffer, null,
                deviceIdProvider).put(new AcceptRideOfferResult(), callback);
    }

    /**
     * Sends the offer with tracking data only, without accepted. It uses execute with no callback,
     * so the caller gets no reply.
     */
    public void refuseRideOffer(RideOffer rideOffer, boolean refused) {
        final EasyApp app = EasyApp.getInstance();
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(app);

        addTrackingParams(prepare("/ride-offer/" + rideOffer.rideId), rideOffer, refused,
                deviceIdProvider).execute();
    }
}
