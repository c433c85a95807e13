// Stand-in for the HyperPay/OPPWA mobile SDK (not served): error codes of a payment error.
package com.oppwa.mobile.connect.exception;

public enum ErrorCode {
    ERROR_CODE_PAYMENT_FAILED(400),
    ERROR_CODE_INVALID_PARAMETERS(461);

    private final int errorCode;

    ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
