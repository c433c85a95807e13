package me.com.mitario.ui.activities.shared;

import me.com.mitario.endpoints.stcPay.StcError;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyRequest;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyResult;

/**
 * The first step of a transfer: loads the cash balance, checks the amount (a number above zero and
 * not above the balance) and the mobile number (nine digits, or twelve starting with 966), and
 * sends the transfer request.
 */
public class TransferMoneyPresenter {

    private final TransferMoneyView2 view;
    private final TransferMoneyInteractor interactor;

    public TransferMoneyPresenter(TransferMoneyView2 view, TransferMoneyInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void onViewCreated() {
        interactor.fetchWallet(result -> {
            view.onLoadingHidden();
            if (result.isSuccess()) {
                view.showWalletBalance(result);
            } else {
                view.onEmptyResult();
            }
        });
    }

    public boolean validateAmount(String amountText, double cashOutAmount) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            view.showAmountError();
            return false;
        }
        if (amount <= 0) {
            view.showInvalidAmount();
            return false;
        }
        if (amount > cashOutAmount) {
            view.showWrongAmount();
            return false;
        }
        view.hideAmountError();
        return true;
    }

    public boolean validatePhone(String phone) {
        if (phone.matches("\\d{9}") || phone.matches("966\\d{9}")) {
            view.hideMobileError();
            return true;
        }
        view.showMobileError();
        return false;
    }

    public void submitRequest(TransferMoneyRequest request) {
        interactor.transferMoney(request, result -> {
            if (result.isSuccess()) {
                view.navigateToStep2(result.transferMoneyResponse);
            } else {
                view.showStcError(errorOf(result));
            }
        });
    }

    /** The server's STC error, or an empty one when its answer carried none. */
    static StcError errorOf(TransferMoneyResult result) {
        return result.stcErrorResponse != null ? result.stcErrorResponse : new StcError();
    }
}
