package me.com.mitario.ui.stcpay.otp

/**
 * Suspends while it collects the view model's send-token flow into SendOtpTokenCollector.
 */
internal suspend fun JeenyConnectOTPFragment.observeSendOtpToken() {
    peekViewModel
        .sendOtpTokenFlow()
        .collect(SendOtpTokenCollector(this))
}
