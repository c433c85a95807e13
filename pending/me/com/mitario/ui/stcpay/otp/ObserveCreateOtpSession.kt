package me.com.mitario.ui.stcpay.otp

/**
 * Suspends while it collects the view model's create-session flow into CreateOtpSessionCollector.
 */
internal suspend fun JeenyConnectOTPFragment.observeCreateOtpSession() {
    peekViewModel
        .createOtpSessionFlow()
        .collect(CreateOtpSessionCollector(this))
}
