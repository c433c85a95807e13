/*
 * Sends the ride calls of the driver API: cancel, fetch, boarding and customer balance. The
 * constant path prefixes have the ride or passenger id appended to them. Bodies are JSON strings
 * produced by the shared Gson from ParserUtil.
 */
package me.com.mitario.endpoints.ride;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.endpoints.ride.data.PassengersBoardData;
import me.com.mitario.managers.ChatManager;
import me.com.mitario.utils.ParserUtil;

public class RideEndpoint extends AbstractDriverAPIEndpoint {

    private static final String METHOD_PASSENGER_WALLET = "/ride/customer-balance/";
    private static final String METHOD_RIDE = "/ride/";
    private static final String METHOD_RIDE_BOARDING = "/ride/boarding/";
    private static final String METHOD_RIDE_DRIVER = "/ride/driver/";

    /**
     * Deletes the ride and always sends an empty reason parameter.
     */
    public void cancelRide(String rideId, EndpointCallback callback) {
        prepare(METHOD_RIDE + rideId)
                .param("reason", "")
                .delete(null, callback);
    }

    public void getPassengerWallet(String passengerId, EndpointCallback<PassengerWalletResult> callback) {
        prepare(METHOD_PASSENGER_WALLET + passengerId).get(new PassengerWalletResult(), callback);
    }

    /**
     * Adds send_messaging=1 only while ChatManager reports no connection, so the fetch also asks
     * for messaging data in that case.
     */
    public void getRide(String rideId, EndpointCallback<RideResult> callback) {
        ApiRequest apiRequest = prepare(METHOD_RIDE_DRIVER + rideId);

        if (!ChatManager.getInstance().isConnected()) {
            apiRequest.param("send_messaging", "1");
        }

        apiRequest.get(new RideResult(), callback);
    }

    /**
     * Serializes the boarding data whole into the JSON body and POSTs it. The reply becomes a
     * StartTripResult.
     */
    public void passengersBoarded(String rideId, PassengersBoardData passengersBoardData
            , EndpointCallback<StartTripResult> callback) {
        prepare(METHOD_RIDE_BOARDING + rideId)
                .body(ParserUtil.getGson().toJson(passengersBoardData))
                .post(new StartTripResult(), callback);
    }

    /**
     * PUTs a JSON array with one object to the same boarding path. For isOnBoard false, the object
     * is customer_id plus no_show "1". For true, no_show is "0".
     */
    public void sendPassengerBoardInfo(String rideId, String customerId, boolean isOnBoard
            , EndpointCallback callback) {
        List<Object> body = new ArrayList<>();
        Map<String, String> item = new HashMap<>();
        item.put("customer_id", customerId);
        item.put("no_show", isOnBoard ? "0" : "1");
        body.add(item);

        prepare(METHOD_RIDE_BOARDING + rideId)
                .body(ParserUtil.getGson().toJson(body))
                .put(null, callback);
    }
}
