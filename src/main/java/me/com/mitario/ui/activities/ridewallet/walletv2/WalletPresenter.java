package me.com.mitario.ui.activities.ridewallet.walletv2;

import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;

/**
 * Loads the wallet's transactions (the recent ones or one month's) and hands them to the screen,
 * or tells it the connection failed.
 */
public class WalletPresenter {

    private final WalletView view;
    private final WalletRepository repository;

    public WalletPresenter(WalletView view, WalletRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadAllTransactions() {
        repository.fetchTransactions(this::onResult);
    }

    public void loadMonthTransactions(int month, int year) {
        repository.fetchMonthTransactions(month, year, this::onResult);
    }

    private void onResult(RideWalletTransactionHistoryResult result) {
        if (result.isSuccess()) {
            view.onTransactionsLoaded(result);
        } else {
            view.showConnectionError();
        }
    }
}
