package me.com.mitario.ui.activities.moneytransfer;

import me.com.mitario.endpoints.stcPay.StcError;
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationResponse;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyResponse;

/**
 * The second step of a transfer to STC Pay: the code STC Pay sent, and sending it again.
 */
public interface TransferMoneyView {
    void showLoader();

    void dismissLoader();

    void onTransferSuccess(TransferMoneyResponse transferMoneyResponse);

    void onResendError(StcError stcErrorResponse);

    void onOtpVerified(OTPVerificationResponse otpVerificationResponse);

    void onOtpVerifyError(StcError stcErrorResponse);

    void onVoidCallback();
}
