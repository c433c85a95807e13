/*
 * Files a driver complaint about a ride by posting the ride id, the complaint type and the reason
 * to /driver-complaint. The outcome is reported through HelpCenterRequestResult.
 */
package me.com.mitario.endpoints.helpcenter;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;

public class HelpCenterEndPoint extends AbstractDriverAPIEndpoint {

    public HelpCenterEndPoint() {
    }

    public void postHelpCenterRequest(String rideId, String typeReason, String idReason,
                                      EndpointCallback<HelpCenterRequestResult> callback) {
        HelpCenterRequestResult result = new HelpCenterRequestResult();
        // This call uses post, while the fetch calls elsewhere in this code use execute.
        prepare("/driver-complaint")
                .param("ride_id", rideId)
                .param("type", typeReason)
                .param("reason", idReason)
                .post(result, callback);
    }
}
