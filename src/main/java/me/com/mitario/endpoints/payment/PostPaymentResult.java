/*
 * Holds the reply of the payment post: parse reads the JSON body into a PaymentResponse that
 * carries the payment id.
 */
package me.com.mitario.endpoints.payment;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

public class PostPaymentResult extends EndpointResult {

    // Parsed body of response if successful
    public PaymentResponse paymentResponse;

    @Override
    protected void parse(String body) throws Exception {
        paymentResponse = ParserUtil.fromJsonType(body, PaymentResponse.class);
    }
}
