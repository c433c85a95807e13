/*
 * Sends the driver's wallet and payment requests: credit code redemption and validation, balance
 * and transaction history, withdrawals, card top-ups, and checkout and saved-card payment calls.
 * Each method starts a request with prepare and a path, adds parameters or a body, then passes a
 * new result object and the caller's callback to get or post. The result classes do the parsing,
 * so each method here only chooses the path, verb, inputs and result type.
 */
package me.com.mitario.endpoints.ridewallet;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.endpoints.ridewallet.hyperPay.checkout.CheckoutIDRequest;
import me.com.mitario.endpoints.ridewallet.hyperPay.checkout.CheckoutIDSaveCardRequest;
import me.com.mitario.endpoints.ridewallet.hyperPay.payment.PaymentStatusResult;
import me.com.mitario.endpoints.ridewallet.hyperPay.payment.RecurringPaymentResult;
import me.com.mitario.endpoints.ridewallet.hyperPay.savedCard.HyperPaymentRequest;
import me.com.mitario.utils.ParserUtil;

public class RideWalletEndpoint extends AbstractDriverAPIEndpoint {

    public enum TransactionHistoryPeriod {
        LAST_7_DAYS, MONTHLY
    }

    /**
     * Redeems a credit code by POST; the amount from the response ends up in
     * RideWalletCreditInsertionResult.value.
     */
    public void insertCredit(String creditCode, EndpointCallback<RideWalletCreditInsertionResult> callback) {
        prepare("/ride-wallet/redeem")
                .param("code", creditCode)
                .post(new RideWalletCreditInsertionResult(), callback);
    }

    /**
     * Sends the same code parameter as insertCredit, but by GET to the validate path.
     */
    public void validateCredit(String creditCode, EndpointCallback<RideWalletCreditValidationResult> callback) {
        prepare("/ride-wallet/validate")
                .param("code", creditCode)
                .get(new RideWalletCreditValidationResult(), callback);
    }

    public void fetchDetails(EndpointCallback<RideWalletDetailsResult> callback) {
        prepare("/ride-wallet/details")
                .get(new RideWalletDetailsResult(), callback);
    }

    public void fetchDriverWalletStatementHistory(EndpointCallback<RideWalletEarningsResult> callback) {
        prepare("/driver/driver-wallet-statement-history")
                .get(new RideWalletEarningsResult(), callback);
    }

    /**
     * Always asks for the fixed period last_seven_days; no month or year is sent.
     */
    public void fetchDailyTransactions(EndpointCallback<RideWalletTransactionHistoryResult> callback) {
        prepare("/ride-wallet/transactions")
                .param("period_type", "last_seven_days")
                .get(new RideWalletTransactionHistoryResult(), callback);
    }

    /**
     * Month and year are passed both to the result's constructor and as request parameters.
     */
    public void fetchMonthlyTransactions(int month, int year, EndpointCallback<RideWalletTransactionHistoryResult> callback) {
        RideWalletTransactionHistoryResult result = new RideWalletTransactionHistoryResult(month, year);
        prepare("/ride-wallet/transactions")
                .param("month", month)
                .param("year", year)
                .get(result, callback);
    }

    /**
     * Serializes the request with the shared Gson from ParserUtil and posts it as the body;
     * fetchCheckoutIDForSavingCard uses the same path and result type and differs only in the
     * request object.
     */
    public void fetchCheckoutID(CheckoutIDRequest checkoutIDRequest, EndpointCallback<CheckoutIDResult> callback) {
        prepare("/payment/hyper-pay/checkout/driver")
                .body(ParserUtil.getGson().toJson(checkoutIDRequest))
                .post(new CheckoutIDResult(), callback);
    }

    public void fetchCheckoutIDForSavingCard(CheckoutIDSaveCardRequest checkoutIDSaveCardRequest, EndpointCallback<CheckoutIDResult> callback) {
        prepare("/payment/hyper-pay/checkout/driver")
                .body(ParserUtil.getGson().toJson(checkoutIDSaveCardRequest))
                .post(new CheckoutIDResult(), callback);
    }

    /**
     * Posts the message as a raw body through send, with no result object or callback passed.
     */
    public void logCheckoutTokenGenerationFailure(String message) {
        prepare("/payment/checkout/tokenization-failure")
                .body(message)
                .send();
    }

    /**
     * Reads the withdraw path for the given transaction by GET; withdraw posts to the same path
     * with a value parameter, and both parse into RideWalletBalanceResult.
     */
    public void retrieveBalance(String transactionId, EndpointCallback<RideWalletBalanceResult> callback) {
        prepare("/driver/withdraw/" + transactionId).get(new RideWalletBalanceResult(), callback);
    }

    public void withdraw(String transactionId, double amount, EndpointCallback<RideWalletBalanceResult> callback) {
        prepare("/driver/withdraw/" +transactionId)
                .param("value", amount)
                .post(new RideWalletBalanceResult(), callback);
    }

    /**
     * Both top-up methods post the caller's prebuilt body to the same path with the same result
     * type, so only the body can differ between them.
     */
    public void addTopUpToWalletExistingCard(String body, EndpointCallback<TopUpAddCreditResult> callback) {
        prepare("/wallet/driver/topup")
                .body(body)
                .post(new TopUpAddCreditResult(), callback);
    }

    public void addTopUpToWalletNewCard(String body, EndpointCallback<TopUpAddCreditResult> callback) {
        prepare("/wallet/driver/topup")
                .body(body)
                .post(new TopUpAddCreditResult(), callback);
    }

    /**
     * 3-D Secure top-ups use a separate path and parse into TopUp3DSecureAddCreditResult.
     */
    public void add3DSecureTopUpToWalletUsingCard(String body, EndpointCallback<TopUp3DSecureAddCreditResult> callback) {
        prepare("/payment/wallet-driver-topup")
                .body(body)
                .post(new TopUp3DSecureAddCreditResult(), callback);
    }

    /**
     * Sends the country short name as the area_code parameter.
     */
    public void fetchCreditCardTopUpConfig(String countryShortName, EndpointCallback<CreditCardTopUpConfigResult> callback) {
        prepare("/payment/driver_card_configs")
                .param("area_code", countryShortName)
                .get(new CreditCardTopUpConfigResult(), callback);
    }

    /**
     * Sends the three given strings as parameters to the driver status path and parses the answer
     * into PaymentStatusResult.
     */
    public void fetchHyperPayPaymentStatus(String transactionResourcePath, String transactionID, String methodId, EndpointCallback<PaymentStatusResult> callback) {
        prepare("/payment/hyper-pay/status/driver")
                .param("resourcePath", transactionResourcePath)
                .param("cardType", transactionID)
                .param("paymentMethod", methodId)
                .get(new PaymentStatusResult(), callback);
    }

    /**
     * Serializes the saved-card payment request with the shared Gson and posts it to the recurring
     * path.
     */
    public void makeHyperPaymentForSavedCard(HyperPaymentRequest hyperPaymentRequest, EndpointCallback<RecurringPaymentResult> callback) {
        prepare("/payment/hyper-pay/recurring/driver")
                .body(ParserUtil.getGson().toJson(hyperPaymentRequest))
                .post(new RecurringPaymentResult(), callback);
    }
}
