package me.com.mitario.utils;

import java.util.List;

import me.com.mitario.models.PaymentMethod;

/**
 * Device and time helpers of the older screens and services.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The wall clock in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The area's name for a payment method type, or the type itself when the area has none. */
    public static String getPaymentMethodLabel(List<PaymentMethod> methods, String type) {
        if (methods != null) {
            for (PaymentMethod method : methods) {
                if (method.type.equals(type)) {
                    return method.name;
                }
            }
        }
        return type;
    }
}
