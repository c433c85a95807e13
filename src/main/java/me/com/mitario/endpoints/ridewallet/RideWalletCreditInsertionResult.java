/*
 * Reads the credited amount after a credit code is redeemed; only a 200 response is parsed.
 */
package me.com.mitario.endpoints.ridewallet;

import me.com.mitario.endpoint.EndpointResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RideWalletCreditInsertionResult extends EndpointResult {

    public float value;
    public boolean validCode;

    @Override
    public void parse(String jsonContent) throws JSONException {
        if(mStatusCode == 200){
            JSONObject content = new JSONObject(jsonContent);

            value = (float)content.getDouble("value");
            // Set only after value was read, so a 200 body without value throws from getDouble and
            // validCode stays false.
            validCode = true;
        }
    }
}
