/*
 * Fetches a ride from the API. Parsing a 200 reply that is not empty maps RideData through
 * RideMapper into ride.
 */
package me.com.mitario.endpoints.ride;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ride.data.RideData;
import me.com.mitario.mappers.RideMapper;
import me.com.mitario.models.Ride;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

/**
 * The result from retrieving a Ride from API
 *
 */
public class RideResult extends EndpointResult {

    // Parsed ride
    public Ride ride;

    @Override
    protected void parse(String body) {
        // Any other status or an empty body leaves ride null without raising an error.
        if (getStatusCode() == 200 && !StringUtils.isEmpty(body)) {
            RideData rideData = ParserUtil.fromJsonType(body, RideData.class);
            ride = new RideMapper().map(rideData);
        }
    }
}
