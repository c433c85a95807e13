package me.com.mitario.ui.activities.ridewallet.walletv2;

import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;

/**
 * The wallet screen: its transactions and balances, as the presenter loads them.
 */
public interface WalletView {
    void onTransactionsLoaded(RideWalletTransactionHistoryResult result);

    void showConnectionError();

    void onTransferVerified();
}
