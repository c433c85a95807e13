package me.com.mitario.ui.activities.shared;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;
import me.com.mitario.endpoints.stcPay.APIEndpoints;
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationRequest;
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationResult;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyRequest;
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyResult;
import me.com.mitario.utils.ParserUtil;

/**
 * The driver API calls of a transfer to STC Pay: the wallet's balance, the transfer request, and
 * the verification of the code STC Pay sent.
 */
public class TransferMoneyInteractor extends AbstractDriverAPIEndpoint {

    public void fetchWallet(EndpointCallback<RideWalletTransactionHistoryResult> callback) {
        prepare(APIEndpoints.RETRIEVE_RIDE_WALLET)
                .param("period_type", "last_seven_days")
                .get(new RideWalletTransactionHistoryResult(), callback);
    }

    public void transferMoney(TransferMoneyRequest request, EndpointCallback<TransferMoneyResult> callback) {
        prepare(APIEndpoints.TRANSFER_MONEY)
                .body(ParserUtil.getGson().toJson(request))
                .post(new TransferMoneyResult(), callback);
    }

    public void verifyOtp(OTPVerificationRequest request, EndpointCallback<OTPVerificationResult> callback) {
        prepare(APIEndpoints.OTP_VERIFICATION)
                .body(ParserUtil.getGson().toJson(request))
                .post(new OTPVerificationResult(), callback);
    }
}
