// Stand-in for the HyperPay/OPPWA mobile SDK's payment provider (not served). It submits a
// transaction to the PaymentLedger and reports back through the listener; it charges nothing, and
// the ledger answers unpaid unless a test sets a checkout paid. A card that the ledger marks for
// 3-D Secure comes back ASYNC, with the address of its 3-D Secure page.
package com.oppwa.mobile.connect.provider;

import android.content.Context;

import com.oppwa.mobile.connect.exception.ErrorCode;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.CheckoutInfo;
import com.oppwa.mobile.connect.payment.PaymentParams;
import com.oppwa.mobile.connect.payment.card.CardPaymentParams;

import hyperpay.TransactionListener;
import qf.l_2;

public class d_2 {

    private final Context context;
    private final Connect.ProviderMode providerMode;
    private l_2 activityProvider;

    public d_2(Context context, Connect.ProviderMode providerMode) {
        this.context = context;
        this.providerMode = providerMode;
    }

    /** Sets where the 3-D Secure screens are shown. */
    public void Q(l_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    /** Submits a transaction. */
    public void R(Transaction transaction, TransactionListener listener) throws PaymentException {
        String checkoutId = transaction.getPaymentParams().getCheckoutId();
        if (checkoutId == null || checkoutId.isEmpty()) {
            throw new PaymentException(
                new PaymentError(ErrorCode.ERROR_CODE_INVALID_PARAMETERS, "Invalid checkout id"));
        }
        PaymentLedger.submit(checkoutId);
        PaymentParams params = transaction.getPaymentParams();
        if (params instanceof CardPaymentParams
                && PaymentLedger.isThreeDsRequired(((CardPaymentParams) params).getNumber())) {
            transaction = new Transaction(
                params, PaymentLedger.threeDsPage(checkoutId, params.getShopperResultUrl()), null);
        }
        listener.transactionCompleted(transaction);
    }

    /** Requests a checkout's information. */
    public void c(String checkoutId, TransactionListener listener) {
        if (PaymentLedger.isSubmitted(checkoutId)) {
            listener.paymentConfigRequestSucceeded(new CheckoutInfo(checkoutId));
        } else {
            listener.paymentConfigRequestFailed(
                new PaymentError(ErrorCode.ERROR_CODE_PAYMENT_FAILED, "payment failed"));
        }
    }
}
