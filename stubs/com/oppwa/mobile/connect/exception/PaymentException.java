// Stand-in for the HyperPay/OPPWA mobile SDK (not served): thrown with the payment error it carries.
package com.oppwa.mobile.connect.exception;

public class PaymentException extends Exception {

    private final PaymentError error;

    public PaymentException(PaymentError error) {
        super(error.getErrorMessage());
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }
}
