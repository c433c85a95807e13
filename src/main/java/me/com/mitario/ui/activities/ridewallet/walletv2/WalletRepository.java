package me.com.mitario.ui.activities.ridewallet.walletv2;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;

/**
 * The wallet's transactions from the driver API: the recent ones, or those of one month.
 */
public class WalletRepository {

    private final RideWalletEndpoint endpoint = new RideWalletEndpoint();

    public void fetchTransactions(EndpointCallback<RideWalletTransactionHistoryResult> callback) {
        endpoint.fetchDailyTransactions(callback);
    }

    public void fetchMonthTransactions(int month, int year, EndpointCallback<RideWalletTransactionHistoryResult> callback) {
        endpoint.fetchMonthlyTransactions(month, year, callback);
    }
}
