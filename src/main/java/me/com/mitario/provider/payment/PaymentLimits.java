package me.com.mitario.provider.payment;

import me.com.mitario.models.PaymentMethod;

/**
 * Payment method codes as the payment store keeps them and as the area lists them.
 */
public final class PaymentLimits {

    private PaymentLimits() {
    }

    /** The area's key for a stored method, e.g. "credit" and "ccard" both give credit_card. */
    public static String toPaymentMethodKey(String method) {
        return PaymentMethod.normalizeType(method);
    }
}
