/*
 * Reads the amount a credit code would add, taken from value inside the credit_code_template
 * object of a 200 response.
 */
package me.com.mitario.endpoints.ridewallet;

import me.com.mitario.endpoint.EndpointResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RideWalletCreditValidationResult extends EndpointResult {

    public float value;
    public boolean creditIsValid;

    @Override
    public void parse(String jsonContent) throws JSONException {
        if(mStatusCode == 200){
            JSONObject content = new JSONObject(jsonContent);

            value = (float)content.getJSONObject("credit_code_template").getDouble("value");
            // Any other status, or a body missing either key, leaves creditIsValid false.
            creditIsValid = true;
        }
    }
}
