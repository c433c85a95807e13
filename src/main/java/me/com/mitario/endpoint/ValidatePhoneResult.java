package me.com.mitario.endpoint;

import org.json.JSONObject;

/**
 * Whether a phone number is still free for a new driver.
 */
public class ValidatePhoneResult extends EndpointResult {

    public boolean available;

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 200) {
            available = new JSONObject(content).optBoolean("available");
        }
    }
}
