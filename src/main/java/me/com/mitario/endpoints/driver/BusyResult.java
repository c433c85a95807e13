/*
 * Parses the reply to a busy or available switch. It keeps the requested status so the callback
 * knows which switch was asked for. On a 406 reply it pulls the blocking ride id from
 * error.messages.ride_id.
 */
package me.com.mitario.endpoints.driver;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.Availability;

import org.json.JSONObject;

public class BusyResult extends EndpointResult {

    public Availability status;
    /**
     * Set only on a 406 reply; optString gives an empty string when ride_id is absent.
     */
    public String rideId;

    public BusyResult(Availability status) {
        this.status = status;
    }

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 406) {
            JSONObject responseJson = new JSONObject(content);
            rideId = responseJson.optJSONObject("error")
                                    .optJSONObject("messages")
                                    .optString("ride_id");
        }
    }
}
