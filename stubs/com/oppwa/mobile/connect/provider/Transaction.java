// Stand-in for the HyperPay/OPPWA mobile SDK (not served): one submitted payment.
package com.oppwa.mobile.connect.provider;

import com.oppwa.mobile.connect.payment.PaymentParams;

public class Transaction {

    private final PaymentParams paymentParams;
    private TransactionType transactionType = TransactionType.SYNC;
    private String redirectUrl;

    public Transaction(PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    /** The transaction type. */
    public TransactionType p() {
        return transactionType;
    }

    /** The 3-D Secure redirect address of an ASYNC transaction, else null. */
    public String m() {
        return redirectUrl;
    }
}
