/*
 * Holds the reply of the surcharge-by-location request: parse reads the JSON body into a
 * SurchargeResponse and keeps it in the public field.
 */
package me.com.mitario.endpoints.payment;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

public class GetSurchargeResult extends EndpointResult {

    // Parsed body of response if successful
    public SurchargeResponse surchargeResponse;

    @Override
    protected void parse(String body) throws Exception {
        surchargeResponse = ParserUtil.fromJsonType(body, SurchargeResponse.class);
    }
}
