/*
 * Requests an OTP session for the navigation phone number and country code, and suspends while
 * CreateOtpSessionCollector handles each emitted state.
 */
package me.com.mitario.ui.stcpay.otp

suspend fun createOtpSessionV2Action(fragment: JeenyConnectOTPFragment, otpAction: String) {
    val viewModel = fragment.viewModel
    val flow = viewModel.createOTPSessionV2(
        fragment.navArgs.phoneNumber, fragment.navArgs.countryCode, otpAction
    )

    flow.collect(CreateOtpSessionCollector(fragment, otpAction))
}
