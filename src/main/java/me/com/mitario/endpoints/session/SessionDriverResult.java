/*
 * Parses a driver login response. A 200 body becomes SessionData, with a default filled in for the
 * first area's payment rules, and the result fails when no area comes back. 401, 402 and 403
 * bodies become SessionErrorData instead.
 */
package me.com.mitario.endpoints.session;

import java.util.List;

import me.com.mitario.endpoint.FailureResponseException;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.session.data.AreaData;
import me.com.mitario.endpoints.session.data.SessionData;
import me.com.mitario.endpoints.session.data.SessionErrorData;
import me.com.mitario.utils.ParserUtil;

import org.json.JSONObject;

public class SessionDriverResult extends EndpointResult {
    public SessionData session;

    public SessionErrorData sessionError;

    @Override
    public boolean isSuccess() {
        // Success also requires a parsed session, so an error body with an otherwise accepted
        // status still counts as failure.
        return super.isSuccess() && session != null;
    }

    @Override
    public void parse(String content) throws Exception {
        int statusCode = getStatusCode();
        if (statusCode == 200) {
            session = ParserUtil.fromJsonType(content, SessionData.class);

            // The raw JSON is read alongside the Gson result because only it can tell an absent
            // ride_change_limit from one that is present.
            JSONObject json = new JSONObject(content);
            JSONObject area = json.getJSONArray("areas").getJSONObject(0);
            if (area.has("payment_rules")) {
                JSONObject paymentRules = area.getJSONObject("payment_rules");
                if (!paymentRules.has("ride_change_limit")) {
                    // The default of 100.0 is written only when payment_rules exists but lacks the
                    // key.
                    session.areas.get(0).paymentRules.rideChangeLimit = 100.0;
                }
            }


            // validate number of areas
            List<AreaData> areaList = session.areas;
            // A null or empty area list is turned into a failure by throwing.
            if (areaList == null || areaList.isEmpty()) {
                throw new FailureResponseException("No area retrieved; content=" + content);
            }
        } else if (statusCode == 403 || statusCode == 401 || statusCode == 402) {
            // Other non-200 statuses leave both session and sessionError null.
            sessionError = ParserUtil.fromJsonType(content, SessionErrorData.class);
        }

    }

}
