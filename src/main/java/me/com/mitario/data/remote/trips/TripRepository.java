package me.com.mitario.data.remote.trips;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;

/**
 * The surge zones around a geohash.
 */
public class TripRepository extends AbstractDriverAPIEndpoint {

    public void fetchByGeoHash(String geoHash, EndpointCallback<GeoHashResult> callback) {
        prepare("/surge-by-geohash/", geoHash).get(new GeoHashResult(), callback);
    }
}
