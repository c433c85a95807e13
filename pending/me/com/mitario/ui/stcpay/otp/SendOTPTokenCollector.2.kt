/*
 * Applies each state emitted by the OTP-send flow to JeenyConnectOTPFragment: Loading shows the
 * progress dialog, and Failure and Success dismiss it. A failure body is parsed into
 * SessionErrorData, and its code picks which views are hidden, disabled or rewritten; a 403 also
 * retries session creation. A success fills the subtitle prefix, registers SMS retrieval and hands
 * the timeout and remaining attempts to the fragment. Every request state is logged to
 * AnalyticsTracker with the phone from the navigation arguments.
 */
package me.com.mitario.ui.stcpay.otp

import app.analytics.AnalyticsTracker
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.Utils
import java.net.UnknownHostException

class SendOTPTokenCollector(
    private val `$this`: JeenyConnectOTPFragment
) : FlowCollector<Result<SendOTPTokenResponse>> {

    /**
     * Views are reached through getBindingOf() with safe calls, so each view update is skipped
     * when the binding is null.
     */
    override suspend fun emit(result: Result<SendOTPTokenResponse>) {
        val response: SendOTPTokenResponse?
        val error: SessionErrorData?

        when (result) {
            is Result.Failure -> {
                `$this`.dismissSafely(`$this`.getProgressDialog())

                // Any parsing exception leaves error null, so the code switch below falls to its
                // else branch and analytics falls back to the numeric errorCode.
                error = try {
                    val errorJson = RideUtils.readResponseBody(result.errorBody)
                    Gson().fromJson(errorJson, SessionErrorData::class.java)
                } catch (e: Exception) {
                    null
                }

                // The server code from the body is preferred, e.g. a body code 4015 is sent as is,
                // while an unparsable body on HTTP 500 sends "500".
                AnalyticsTracker.getInstance()?.sendOtpRequest(
                    `$this`.getNavArgs().phone,
                    "phone_verification",
                    error?.code ?: result.errorCode.toString()
                )

                // A 403 always bumps the counter and requests a new session with the stored
                // action, then continues into the code switch below. With count 3 the check fails
                // and the count becomes 4; the next 403 sees 4, navigates to onboarding and still
                // increments and requests a session.
                if (result.errorCode == 403) {
                    if (`$this`.getResendCount() > 3) {
                        `$this`.peekNavController()
                            .navigate(JeenyConnectOTPFragmentDirections.actionToOnboardFragment())
                    }
                    `$this`.setResendCount(`$this`.getResendCount() + 1)
                    `$this`.createOtpSessionV2Of(`$this`.peekOtpAction())
                }

                when (error?.code) {
                    // No OTP attempts left
                    "4015" -> {
                        `$this`.getBindingOf()?.titleText?.visibility = View.GONE
                        `$this`.getBindingOf()?.otpView?.visibility = View.GONE
                        `$this`.getBindingOf()?.subtitleText?.visibility = View.GONE
                        `$this`.getBindingOf()?.timerText?.text =
                            `$this`.getTranslationManager().translate("otp_attempts_exhaust")

                        // The dialog is shown only when the navigation token is non-empty; the
                        // other view changes in this branch happen either way.
                        if (`$this`.getNavArgs().token.isNotEmpty()) {
                            `$this`.peekViewModel().showDialog()
                        }

                        `$this`.getBindingOf()?.headerText?.visibility = View.GONE
                        `$this`.setVerifyButtonEnabledOf(false)
                    }

                    // Attempts exhausted for now; the sheet shows the time remaining
                    "4021" -> {
                        `$this`.getBindingOf()?.otpView?.isEnabled = false
                        `$this`.getBindingOf()?.headerText?.isEnabled = false
                        // Set before updateStcSheet so that the peekOtpComplete() argument below
                        // is read after this update.
                        `$this`.setOtpCompleteOf(true)

                        val minutes =
                            Utils.secondsToMinutes(error?.additionalData?.timeRemaining) +
                                    " " + `$this`.getTranslationManager().translate("minute")
                        val message = `$this`.getTranslationManager()
                            .translate("attempts_exhausted_message")
                            .replace("[time_remaining]", minutes)

                        // Finds the substituted text to colour and bold it, e.g. minutes "5
                        // minute" in "Try in 5 minute" gives start 7 and end 15. This relies on
                        // the translation containing [time_remaining], and indexOf takes only the
                        // first match.
                        val startIndex = message.indexOf(minutes)
                        val endIndex = startIndex + minutes.length

                        val spannable = SpannableString(message).apply {
                            setSpan(
                                `$this`.context?.getColor(R.color.pinkColor)?.let { ForegroundColorSpan(it) },
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        `$this`.updateStcSheet(
                            `$this`.getTranslationManager().translate("attempts_exhausted"),
                            spannable,
                            `$this`.peekOtpComplete()
                        )
                    }

                    else -> {
                        // An UnknownHostException gets the translated connection error wrapped in
                        // braces after the server code. Other failures use
                        // Utils.formatErrorMessage, which receives a null code when the body did
                        // not parse.
                        `$this`.getBindingOf()?.titleText?.text = when (result.exception) {
                            is UnknownHostException ->
                                "{" + error?.code + ": " + `$this`.getTranslationManager().translate("error_conection") + "}"

                            else -> Utils.formatErrorMessage(
                                error?.code,
                                `$this`.getTranslationManager()
                            )
                        }

                        `$this`.getBindingOf()?.titleText?.visibility = View.VISIBLE
                        `$this`.setVerifyButtonEnabledOf(false)
                    }
                }

                // Runs after every failure branch, including the 403 retry path, so a rejected
                // code is cleared from the input.
                `$this`.getBindingOf()?.otpView?.clear(true)
            }

            is Result.Loading -> {
                `$this`.showProgressDialog()
                // Hides any message left by an earlier failure while the new request runs.
                `$this`.getBindingOf()?.titleText?.visibility = View.GONE

                AnalyticsTracker.getInstance()?.logOtpRequest(
                    `$this`.getNavArgs().phone,
                    "phone_verification",
                    "started"
                )
            }

            is Result.Success -> {
                `$this`.dismissSafely(`$this`.getProgressDialog())

                response = result.data

                `$this`.getBindingOf()?.headerText?.visibility = View.VISIBLE
                `$this`.peekViewModel().hideDialog()

                // The subtitle is left unchanged when the response carries no prefix.
                response?.otpPrefix?.let { prefix ->
                    `$this`.getBindingOf()?.subtitleText?.text =
                        `$this`.getString(R.string.otp_dash, prefix)
                }

                AnalyticsTracker.getInstance()?.sendOtpRequest(
                    `$this`.getNavArgs().phone,
                    "phone_verification",
                    result.responseCode.toString()
                )

                `$this`.registerSmsRetrieverOf()

                // The !! operators throw NullPointerException when the response, otpTimeInterval
                // or remainingAttempts is null. By that point the earlier success updates and the
                // analytics call have already run.
                `$this`.setResendTimeoutOf(response?.otpTimeInterval?.toInt()!!)

                `$this`.setRemainingSecondsOf(response?.remainingAttempts!!)

                `$this`.setResendEnabledOf(false)
            }
        }
    }
}
