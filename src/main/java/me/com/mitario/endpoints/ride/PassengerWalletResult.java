/*
 * Parses the passenger balance reply. PassengerWallet is filled only for a 200 status with a body
 * that StringUtils.isEmpty calls non-empty, and otherwise stays null.
 */
package me.com.mitario.endpoints.ride;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ride.data.PassengerWallet;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

public class PassengerWalletResult extends EndpointResult {

    public PassengerWallet passengerWallet;

    @Override
    protected void parse(String body) {
        if (getStatusCode() == 200 && !StringUtils.isEmpty(body)) {
            passengerWallet = ParserUtil.fromJsonType(body, PassengerWallet.class);
        }
    }
}
