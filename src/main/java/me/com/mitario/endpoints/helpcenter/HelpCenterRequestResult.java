/*
 * Marks a complaint request as accepted when the status is 200 or 201 and the body parses as a
 * JSON object.
 */
package me.com.mitario.endpoints.helpcenter;

import me.com.mitario.endpoint.EndpointResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterRequestResult extends EndpointResult {

    public boolean validCode;
    public float value;

    @Override
    public void parse(String body) throws JSONException {
        // Any other status leaves validCode false without reading the body.
        if(mStatusCode == 200 || mStatusCode == 201) {
                // Throws if the body is not a JSON object
                new JSONObject(body);
                validCode = true;
        }
    }
}
