/*
 * Decodes the driver wallet statement history into RideWalletEarningsData through ParserUtil.
 */
package me.com.mitario.endpoints.ridewallet;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ridewallet.data.RideWalletEarningsData;
import me.com.mitario.utils.ParserUtil;

public class RideWalletEarningsResult extends EndpointResult {

    /**
     * Starts as an empty instance, so a non-200 response still leaves a non-null result for the
     * caller.
     */
    public RideWalletEarningsData result = new RideWalletEarningsData();

    @Override
    protected void parse(String jsonContent) throws Exception {
        if (getStatusCode() == 200) {
            result = ParserUtil.fromJsonType(jsonContent, RideWalletEarningsData.class);
        }
    }
}
