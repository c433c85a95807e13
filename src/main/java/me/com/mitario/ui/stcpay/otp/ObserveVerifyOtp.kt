package me.com.mitario.ui.stcpay.otp

/**
 * Suspends while it collects the view model's verification state into VerifyOtpCollector.
 */
internal suspend fun JeenyConnectOTPFragment.observeVerifyOtp() {
    viewModel
        .verifyOTPState
        .collect(VerifyOtpCollector(this))
}
