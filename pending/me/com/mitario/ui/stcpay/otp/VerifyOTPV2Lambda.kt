/*
 * Collects the view model's verifyOTPV2 flow for token, action and code, passing every Result to
 * VerifyOTPResultCollector.
 */
package me.com.mitario.ui.stcpay.otp

internal suspend fun verifyOTPV2Lambda(
    fragment: JeenyConnectOTPFragment,
    token: String,
    action: String,
    otp: String
) {
    JeenyConnectOTPFragment.peekViewModel(fragment)
        .verifyOTPV2(token, action, otp)
        .collect(VerifyOTPResultCollector(fragment))
}
