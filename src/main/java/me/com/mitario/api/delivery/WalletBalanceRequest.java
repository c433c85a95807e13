package me.com.mitario.api.delivery;

import me.com.mitario.api.delivery.responses.WalletBalanceResponse;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;

/**
 * The wallet balance of a delivery's customer.
 */
public class WalletBalanceRequest extends AbstractDriverAPIEndpoint {

    public void fetchBalance(String customerId, EndpointCallback<WalletBalanceResponse> callback) {
        prepare("/erush/customer/", customerId + "/wallet").get(new WalletBalanceResponse(), callback);
    }
}
