/*
 * Parses the boarding POST reply into a Ride. Unlike the other ride results, this one treats a
 * status other than 200 as an error.
 */
package me.com.mitario.endpoints.ride;

import me.com.mitario.endpoint.FailureResponseException;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ride.data.RideData;
import me.com.mitario.mappers.RideMapper;
import me.com.mitario.models.Ride;
import me.com.mitario.utils.ParserUtil;

import org.json.JSONException;

public class StartTripResult extends EndpointResult {

    // Parsed ride
    public Ride ride;

    @Override
    protected void parse(String body) throws JSONException {
        // Only status 200 is mapped into ride.
        if (getStatusCode() == 200) {
            RideData rideData = ParserUtil.fromJsonType(body, RideData.class);
            ride = new RideMapper().map(rideData);
        } else {
            // Any other status, including 201, records a FailureResponseException with the message
            // "Unknown response" and leaves ride null.
            setError(new FailureResponseException("Unknown response"));
        }
    }
}
