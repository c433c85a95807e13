package me.com.mitario.ewallet;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.driver.DriverInfoResult;
import me.com.mitario.managers.DriverManager;

/**
 * The driver API behind the e-wallet info screen: the driver (with the wallet's type and number)
 * and the update of the wallet.
 */
public class RegistrationDataSource {

    public void fetchDriver(EndpointCallback<DriverInfoResult> callback) {
        DriverManager.getInstance().fetchDriverInfo(callback);
    }

    public void updateWallet(String walletType, String walletNumber, EndpointCallback callback) {
        new DriverEndpoint().updateEWalletInfoDriver(walletType, walletNumber, callback);
    }
}
