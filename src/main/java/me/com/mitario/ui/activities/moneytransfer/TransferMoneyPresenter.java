package me.com.mitario.ui.activities.moneytransfer;

import me.com.mitario.endpoints.stcPay.StcError;
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationRequest;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyRequest;

/**
 * The second step of a transfer: verifies the code STC Pay sent, or asks for the transfer (and so
 * a new code) again.
 */
public class TransferMoneyPresenter {

    private final TransferMoneyView view;
    private final TransferMoneyInteractor interactor;

    public TransferMoneyPresenter(TransferMoneyView view, TransferMoneyInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void verifyOtp(OTPVerificationRequest request) {
        view.showLoader();
        interactor.verifyOtp(request, result -> {
            view.dismissLoader();
            if (result.isSuccess()) {
                view.onOtpVerified(result.otpVerificationResponse);
            } else {
                view.onOtpVerifyError(result.stcError != null ? result.stcError : new StcError());
            }
        });
    }

    public void transferMoney(TransferMoneyRequest request) {
        view.showLoader();
        interactor.transferMoney(request, result -> {
            view.dismissLoader();
            if (result.isSuccess()) {
                view.onTransferSuccess(result.transferMoneyResponse);
            } else {
                view.onResendError(result.stcErrorResponse != null ? result.stcErrorResponse : new StcError());
            }
        });
    }
}
