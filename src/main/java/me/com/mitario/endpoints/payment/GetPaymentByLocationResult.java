/*
 * Holds the reply of the receipt-by-location request: parse turns the JSON response body into a
 * PaymentByLocationResponse and stores it in the public field.
 */
package me.com.mitario.endpoints.payment;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

public class GetPaymentByLocationResult extends EndpointResult {

    // Parsed body of response if successful
    public PaymentByLocationResponse paymentByLocationResponse;

    @Override
    protected void parse(String body) throws Exception {
        paymentByLocationResponse = ParserUtil.fromJsonType(body, PaymentByLocationResponse.class);
    }
}
