/*
 * String constants for known error texts, such as expiry or an unknown customer.
 */
package me.com.mitario.endpoints.stcPay

object ErrorMessage {
    const val EXPIRED = "expired"
    const val INVALID_MOBILE_NUMBER = "Invalid Mobile Number"
    const val INVALID_CUSTOMER = "Customer not found"
}
