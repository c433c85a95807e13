/*
 * Each constant carries a fixed string through its value property.
 */
package me.com.mitario.data.datasource.local.models

enum class NavigationOTP(val value: String) {
    STC("stc_payment_otp"),
    LOGIN("login"),
    LOGIN_OTP("login_otp"),
}
