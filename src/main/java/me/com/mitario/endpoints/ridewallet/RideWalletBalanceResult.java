/*
 * Turns a wallet balance response into a Balance: on status 200 the JSON is decoded to
 * RideWalletBalanceData and mapped by BalanceMapper, and success also requires that a balance was
 * produced.
 */
package me.com.mitario.endpoints.ridewallet;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ridewallet.data.RideWalletBalanceData;
import me.com.mitario.mapper.BalanceMapper;
import me.com.mitario.models.Balance;
import me.com.mitario.utils.ParserUtil;

public class RideWalletBalanceResult extends EndpointResult {

    public Balance balance;

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && balance != null;
    }

    @Override
    protected void parse(String jsonContent) throws Exception {
        // Any other status leaves balance null, which makes isSuccess return false.
        if (getStatusCode() == 200) {
            RideWalletBalanceData rideWalletBalanceData = ParserUtil.fromJsonType(jsonContent, RideWalletBalanceData.class);
            balance = new BalanceMapper().map(rideWalletBalanceData);
        }
    }
}
