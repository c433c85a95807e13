/*
 * Handles each state of the OTP-session flow by acting on the fragment, which holds all the state;
 * the collector keeps none of its own. Loading shows the progress dialog and logs a start event.
 * Failure hides the dialog, shows the failure message, reports the error code, then tries to read
 * a coded error from the error body. Success stores the temporary token and, if the fragment has a
 * token, reports the response code and sends the OTP with the given action.
 */
package me.com.mitario.ui.stcpay.otp

import app.analytics.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.utils.ResponseUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils

class CreateOtpSessionCollector(val fragment: JeenyConnectOTPFragment, val otpAction: String) :
    FlowCollector<Result<CreateOTPSessionResponse?>> {
    override suspend fun emit(value: Result<CreateOTPSessionResponse?>) {
        if (value is Result.Failure) {
            // Hides the dialog that the Loading branch opened before any message is shown.
            fragment.dismissSafely(fragment.progressDialog)
            ToastUtils.showShortToast(fragment.requireContext(), value.message)
            val analyticsTracker = AnalyticsTracker.getInstance()
            // errorCode is nullable, so a missing code is reported as the text "null".
            analyticsTracker?.sendTemporarySession(
                fragment.navArgs.phoneNumber,
                "phone_verification",
                value.errorCode.toString()
            )
            try {
                // Gson returns null for an empty body, and then emit returns after the first
                // toast. Malformed JSON throws JsonSyntaxException and is caught below, so a
                // second toast appears only when the body parses.
                val sessionErrorData = Gson().fromJson(
                    ResponseUtils.readResponseBody(value.errorBody), SessionErrorData::class.java
                ) ?: return
                ToastUtils.showShortToast(
                    fragment.requireContext(),
                    Utils.formatErrorMessage(sessionErrorData.code, fragment.translationManager)
                )
            } catch (e: JsonSyntaxException) {
                // The user has already seen value.message, so a parse failure is only printed.
                e.printStackTrace()
            }
        } else if (value is Result.Loading<*>) {
            fragment.showProgressDialog()
            val analyticsTracker = AnalyticsTracker.getInstance()
            analyticsTracker?.logTemporarySession(
                fragment.navArgs.phoneNumber,
                "phone_verification",
                "started"
            )
        } else if (value is Result.Success) {
            val data = value.data
            // data is nullable, so a null token and a null expiry pass straight through to the
            // fragment and preferences.
            fragment.setTemporaryToken(data?.temporaryToken)
            fragment.dismissSafely(fragment.progressDialog)
            fragment.sharedPrefs.putValue(
                "stc_pay_temporary_token", data?.temporaryToken
            )
            val token = fragment.token
            // When fragment.token is null, no OTP is sent and no success is reported, but the
            // token is still stored and setPhoneNumber still runs.
            if (token != null) {
                val analyticsTracker = AnalyticsTracker.getInstance()
                analyticsTracker?.sendTemporarySession(
                    fragment.navArgs.phoneNumber,
                    "phone_verification",
                    value.responseCode.toString()
                )
                fragment.sendOtpTokenV2(token, otpAction)
            }
            fragment.setPhoneNumber(data?.expiry)
        }
    }
}
