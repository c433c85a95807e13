package me.com.mitario.provider.payment;

import android.content.Context;

import me.com.mitario.data.datasource.local.DriverSessionState;
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity;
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

    /** The smallest fare a corporate ride may be charged, from the driver's session. */
    public static int getMinLimit(Context context) {
        DriverSessionResponseEntity session = DriverSessionState.INSTANCE.getDriverSessionResponse();
        return session != null ? session.getCorporateMinValue() : 0;
    }

    public static int getMaxLimit(Context context) {
        DriverSessionResponseEntity session = DriverSessionState.INSTANCE.getDriverSessionResponse();
        return session != null ? session.getCorporateMaxValue() : 0;
    }
}
