/*
 * Handles each result of sending the OTP token. Loading shows progress and hides the error title.
 * Success reveals the header, shows the code prefix and turns resend off. Failure turns the error
 * body into a message and clears the entered code.
 */
package me.com.mitario.ui.stcpay.otp

import android.view.View
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.Utils

internal class SendOtpTokenCollector(
    private val fragment: JeenyConnectOTPFragment
) : FlowCollector<Result<SendOTPTokenResponse>> {

    /**
     * The view model state is reset before every emission is handled, Loading included.
     */
    override suspend fun emit(value: Result<SendOTPTokenResponse>) { fragment.peekViewModel.resetState()
        when (value) {
            is Result.Failure -> {
                fragment.dismissSafely(fragment.progressDialog)

                // The error body is parsed before branching, because the title text below is set
                // from its code on every failure (a generic message when the body cannot be read).
                val error = runCatching {
                    Gson().fromJson(RideUtils.readResponseBody(value.errorBody), SessionErrorData::class.java)
                }.getOrNull()

                when (value.errorCode) {
                    // A 403 status requests a fresh OTP by SMS instead of revealing the title. The
                    // message text below is still set, but the title's visibility is left as it
                    // was.
                    403 -> {
                        fragment.peekViewModel.resendOtp("otp", "sms")
                    }
                    else -> {
                        fragment
                            .binding
                            ?.titleText
                            ?.visibility = View.VISIBLE
                    }
                }

                // A body that cannot be read gives a null error, so the formatter receives a null
                // code.
                fragment
                    .binding
                    ?.titleText
                    ?.text = Utils.formatErrorMessage(error?.code, fragment.translationManager)

                // The entered digits are cleared after every failure, so the user types the code
                // again.
                fragment
                    .binding
                    ?.otpView
                    ?.clear(true)
            }
            is Result.Loading -> {
                fragment.showProgressDialog()
                fragment
                    .binding
                    ?.titleText
                    ?.visibility = View.GONE
            }
            is Result.Success -> {
                fragment.dismissSafely(fragment.progressDialog)
                fragment
                    .binding
                    ?.headerText
                    ?.visibility = View.VISIBLE

                // The subtitle changes only when the response carries a prefix; otherwise it keeps
                // its previous text.
                value
                    .data
                    ?.otpPrefix
                    ?.let { otpPrefix ->
                        fragment
                            .binding
                            ?.subtitleText
                            ?.text = fragment.getString(R.string.otp_dash, otpPrefix)
                    }

                // Resend stays disabled after a successful send.
                fragment.setResendEnabled(false)
            }
        }
    }
}
