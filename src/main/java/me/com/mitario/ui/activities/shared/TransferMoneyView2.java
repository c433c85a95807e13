package me.com.mitario.ui.activities.shared;

import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;
import me.com.mitario.endpoints.stcPay.StcError;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyResponse;

/**
 * The first step of a transfer to STC Pay: the cash balance, the amount and the mobile number.
 */
public interface TransferMoneyView2 {
    void showWalletBalance(RideWalletTransactionHistoryResult rideWallet);

    void onLoadingHidden();

    void onEmptyResult();

    void showAmountError();

    void showInvalidAmount();

    void showWrongAmount();

    void hideAmountError();

    void showMobileError();

    void hideMobileError();

    void navigateToStep2(TransferMoneyResponse transferMoneyResponse);

    void showStcError(StcError stcErrorResponse);

    void closeScreen();
}
