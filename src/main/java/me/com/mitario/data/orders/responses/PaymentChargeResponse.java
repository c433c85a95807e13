package me.com.mitario.data.orders.responses;

import me.com.mitario.endpoint.EndpointResult;

/**
 * The answer to an order's payment charge; only its status is read.
 */
public class PaymentChargeResponse extends EndpointResult {

    @Override
    protected void parse(String content) {
    }
}
