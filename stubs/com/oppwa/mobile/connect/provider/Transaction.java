// Stand-in for the HyperPay/OPPWA mobile SDK (not served): one submitted payment. A payment that
// needs a 3-D Secure step is ASYNC and carries the address of its 3-D Secure page.
package com.oppwa.mobile.connect.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.oppwa.mobile.connect.payment.PaymentParams;

public class Transaction implements Parcelable {

    private final PaymentParams paymentParams;
    private TransactionType transactionType = TransactionType.SYNC;
    private String redirectUrl;
    private String threeDsMethodUrl;

    public Transaction(PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    /** A payment whose issuer asks for 3-D Secure: its page and the issuer's method page. */
    public Transaction(PaymentParams paymentParams, String redirectUrl, String threeDsMethodUrl) {
        this(paymentParams);
        this.transactionType = TransactionType.ASYNC;
        this.redirectUrl = redirectUrl;
        this.threeDsMethodUrl = threeDsMethodUrl;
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

    /** The issuer's 3-D Secure method address, loaded out of sight, else null. */
    public String o() {
        return threeDsMethodUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentParams.getCheckoutId());
        dest.writeString(paymentParams.getPaymentBrand());
        dest.writeString(transactionType.name());
        dest.writeString(redirectUrl);
        dest.writeString(threeDsMethodUrl);
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            Transaction transaction = new Transaction(new PaymentParams(source.readString(), source.readString()));
            transaction.transactionType = TransactionType.valueOf(source.readString());
            transaction.redirectUrl = source.readString();
            transaction.threeDsMethodUrl = source.readString();
            return transaction;
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
