// Stand-in for the HyperPay/OPPWA mobile SDK (not served): an error with its code and message.
package com.oppwa.mobile.connect.exception;

public class PaymentError {

    private final ErrorCode errorCode;
    private final String errorMessage;

    public PaymentError(ErrorCode errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error code. */
    public ErrorCode e() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
