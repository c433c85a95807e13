/*
 * Handles the create-session result. Loading shows progress and failure only dismisses it, with no
 * error text. On success it stores the returned token and at once asks the view model to send the
 * OTP by SMS.
 */
package me.com.mitario.ui.stcpay.otp

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse

internal class CreateOtpSessionCollector(
    private val fragment: JeenyConnectOTPFragment
) : FlowCollector<Result<CreateOTPSessionResponse>> {

    override suspend fun emit(value: Result<CreateOTPSessionResponse>) {
        when (value) {
            is Result.Failure -> {
                fragment.dismissSafely(fragment.progressDialog)
            }
            is Result.Loading -> {
                fragment.showProgressDialog()
            }
            is Result.Success -> {
                fragment.setToken(value.data?.token)

                // The token is read back from the fragment after being set, so a null token in the
                // response sends no OTP. Only the STC type gets a translated SMS message; every
                // other type passes an empty one.
                fragment.token?.let { token ->
                    val message = if (fragment.navArgs.otpType == NavigationOTP.STC.name) {
                        fragment.translationManager.translate("stc_pay_new_sms_message")
                    } else {
                        ""
                    }
                    // The send result arrives on the send-token flow handled by
                    // SendOtpTokenCollector, not in this collector.
                    fragment.peekViewModel.sendOtp(token, "sms", message, passedValidation = true)
                }

                fragment.setPhoneNumber(value.data?.expiry)
            }
        }
    }
}
