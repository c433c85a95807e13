package me.com.mitario.utils

import me.com.mitario.models.PaymentMethod

/**
 * Device and time helpers of the older screens and services. An object, since AppModule hands the
 * instance itself to what injects it.
 */
object AppUtils {

    /** The wall clock in milliseconds. */
    @JvmStatic
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /** The area's name for a payment method type, or the type itself when the area has none. */
    @JvmStatic
    fun getPaymentMethodLabel(methods: List<PaymentMethod>?, type: String): String {
        return methods?.firstOrNull { it.type == type }?.name ?: type
    }
}
