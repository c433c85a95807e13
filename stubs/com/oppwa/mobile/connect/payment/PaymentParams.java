// Stand-in for the HyperPay/OPPWA mobile SDK (not served): what every payment is sent with.
package com.oppwa.mobile.connect.payment;

public class PaymentParams {

    private final String checkoutId;
    private final String paymentBrand;
    private String shopperResultUrl;

    public PaymentParams(String checkoutId, String paymentBrand) {
        this.checkoutId = checkoutId;
        this.paymentBrand = paymentBrand;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public String getPaymentBrand() {
        return paymentBrand;
    }

    /** Sets the address the payment page returns to. */
    public void r(String shopperResultUrl) {
        this.shopperResultUrl = shopperResultUrl;
    }

    public String getShopperResultUrl() {
        return shopperResultUrl;
    }
}
