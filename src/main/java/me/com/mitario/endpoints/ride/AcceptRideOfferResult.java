/*
 * Parses the ride-offer acceptance reply into a Ride by mapping RideData through RideMapper. It
 * also hands the raw data to ChatManager.
 */
package me.com.mitario.endpoints.ride;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ride.data.RideData;
import me.com.mitario.mappers.RideMapper;
import me.com.mitario.managers.ChatManager;
import me.com.mitario.models.Ride;
import me.com.mitario.utils.ParserUtil;

import org.json.JSONException;

public class AcceptRideOfferResult extends EndpointResult {

    // Parsed ride
    public Ride ride;

    @Override
    protected void parse(String body) throws JSONException {
        // Only a 201 status is parsed. Any other status leaves ride null and skips the chat cache.
        if (getStatusCode() == 201) {
            RideData rideData = ParserUtil.fromJsonType(body, RideData.class);
            // The cache gets the unmapped RideData before mapping, so it is stored even if mapping
            // then fails.
            ChatManager.getInstance().cacheRide(rideData);
            ride = new RideMapper().map(rideData);
        }
    }
}
