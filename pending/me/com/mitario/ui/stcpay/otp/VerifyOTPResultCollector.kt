/*
 * Turns each Result from the OTP verification flow into screen, analytics and navigation updates.
 * Loading shows the progress dialog and logs a start event. Success marks the phone verified, then
 * either hands an "otpVerified" flag back to the previous back-stack entry and navigates up, or
 * asks the fragment to create a session, depending on its OTP action. Failure parses the error
 * body into SessionErrorData, shows a translated message, may lock the STC screen, then clears the
 * OTP input; errorCode 403 also starts a new OTP session.
 */
package me.com.mitario.ui.stcpay.otp

import app.analytics.AnalyticsTracker
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.Utils

class VerifyOTPResultCollector(private val fragment: JeenyConnectOTPFragment) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        if (value is Result.Failure) {
            val errorBody = value.errorBody
            var cleanError: SessionErrorData? = null

            // The outer try keeps a failure in the message, analytics or sheet updates from
            // skipping the reset steps after it; such an exception is only printed.
            try {
                // Parsing has its own try so the message and analytics steps still run after a
                // parse failure.
                try {
                    val responseBodyString = RideUtils.readResponseBody(value.errorBody)
                    cleanError = Gson().fromJson(responseBodyString, SessionErrorData::class.java)
                } catch (e: Exception) {
                    // an unreadable error body leaves cleanError null
                }
                val binding = JeenyConnectOTPFragment.getBindingOf(fragment)
                binding?.titleText?.visibility = View.VISIBLE
                binding?.titleText?.text = Utils.formatErrorMessage(cleanError?.code, fragment.translationManager)

                val analytics = AnalyticsTracker.getInstance()
                analytics?.setPhoneVerified(false)
                // The analytics reason falls back to the numeric errorCode as text when no parsed
                // code exists; for example, errorCode 500 with an unreadable body sends "500".
                analytics?.sendOtpVerification(
                    fragment.navArgs.phoneNumber,
                    "phone_verification",
                    cleanError?.code ?: value.errorCode.toString()
                )

                // The OTP action decides the follow-up. Only the STC action with code "4020" locks
                // the screen, and the login action sets the title message again. Any other action
                // gets nothing further inside this try.
                val peek = JeenyConnectOTPFragment.peekOtpAction(fragment)
                if (peek == NavigationOTP.STC.value) {
                    // The sheet shows the translated message_title and message_body in black. The
                    // verify button and OTP view are disabled and the title hidden, so no further
                    // code can be entered.
                    if (cleanError?.code == "4020") {
                        val title = fragment.translationManager.translate("message_title")
                        val body = fragment.translationManager.translate("message_body")
                        val spannable = SpannableString(body)
                        val color = fragment.context?.getColor(R.color.black)
                        spannable.setSpan(
                            color?.let { ForegroundColorSpan(it) },
                            0,
                            body.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        JeenyConnectOTPFragment.updateStcSheet(
                            fragment,
                            title,
                            spannable,
                            false
                        )

                        JeenyConnectOTPFragment.setVerifyButtonEnabledOf(fragment, false)
                        JeenyConnectOTPFragment.getBindingOf(fragment)?.let {
                            it.otpView.isEnabled = false
                            it.titleText.visibility = View.GONE
                            it.subtitleText.text = ""
                        }
                    }
                } else if (peek == NavigationOTP.LOGIN_OTP.value) {
                    JeenyConnectOTPFragment.getBindingOf(fragment)?.titleText?.text =
                        Utils.formatErrorMessage(cleanError?.code, fragment.translationManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // These steps run whether or not the try above threw: the OTP input is cleared, the
            // verify button is disabled and the progress dialog is dismissed.
            val binding = JeenyConnectOTPFragment.getBindingOf(fragment)

            binding?.otpView?.clear(true)
            JeenyConnectOTPFragment.setVerifyButtonEnabledOf(fragment, false)
            fragment.dismissSafely(fragment.progressDialog)

            // The OTP action is read again from the fragment and passed to the new session
            // request.
            if (value.errorCode == 403) {
                JeenyConnectOTPFragment.createOtpSessionV2Of(fragment, JeenyConnectOTPFragment.peekOtpAction(fragment))
            }
        } else if (value is Result.Loading<*>) {
            fragment.showProgressDialog()
            val binding = JeenyConnectOTPFragment.getBindingOf(fragment)
            binding?.titleText?.visibility = View.GONE
            AnalyticsTracker.getInstance()?.logOtpVerification(
                fragment.navArgs.phoneNumber,
                "phone_verification",
                "started"
            )
        } else if (value is Result.Success<*>) {
            val analytics = AnalyticsTracker.getInstance()
            analytics?.setPhoneVerified(true)
            analytics?.sendOtpVerification(
                fragment.navArgs.phoneNumber,
                "phone_verification",
                value.responseCode.toString()
            )

            val binding = JeenyConnectOTPFragment.getBindingOf(fragment)
            binding?.titleText?.visibility = View.GONE
            fragment.dismissSafely(fragment.progressDialog)

            // STC returns the result to the previous screen, login continues through
            // createSessionOf, and any other action only hides the title and dismisses the dialog.
            if (JeenyConnectOTPFragment.peekOtpAction(fragment) == NavigationOTP.STC.value) {
                // The flag is written before navigateUp, because previousBackStackEntry changes
                // once navigation happens.
                JeenyConnectOTPFragment.peekNavController(fragment).previousBackStackEntry?.savedStateHandle?.set(
                    "otpVerified",
                    true
                )

                JeenyConnectOTPFragment.peekNavController(fragment).navigateUp()
            } else if (JeenyConnectOTPFragment.peekOtpAction(fragment) == NavigationOTP.LOGIN_OTP.value) {
                JeenyConnectOTPFragment.createSessionOf(fragment)
            }
        }
    }
}
