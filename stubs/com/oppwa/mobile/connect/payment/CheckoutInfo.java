// Stand-in for the HyperPay/OPPWA mobile SDK (not served): what the payment server tells of a checkout.
package com.oppwa.mobile.connect.payment;

public class CheckoutInfo {

    private final String checkoutId;

    public CheckoutInfo(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    /** The checkout id. */
    public String k() {
        return checkoutId;
    }
}
