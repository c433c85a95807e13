package me.com.mitario.endpoints.ridewallet;

import me.com.mitario.endpoint.FailureResponseException;
import me.com.mitario.endpoint.EndpointResult;

import org.json.JSONObject;

/**
 * Reads the wallet balance and its alert limit from the details response.
 */
public class RideWalletDetailsResult extends EndpointResult {

    public float balance;
    public float alertLimit;

    @Override
    public void parse(String jsonContent) throws Exception {
        // Unlike the other wallet results, a non-200 status throws FailureResponseException
        // instead of keeping the defaults, and no JSON is read.
        if(mStatusCode != 200){
            throw new FailureResponseException(mStatusCode);
        }

        JSONObject details = new JSONObject(jsonContent);
        balance = (float)details.getDouble("balance");
        alertLimit = (float)details.getDouble("alert_limit");
    }
}
