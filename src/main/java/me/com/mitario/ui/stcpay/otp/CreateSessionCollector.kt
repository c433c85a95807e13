/*
 * Handles the driver-session flow in three branches. Loading shows progress and logs a start
 * event. Failure reports the reason and error code, hides progress, then shows either a fixed
 * translated message for code 452 or a message built from the parsed error body. Success logs
 * login events, caches session and driver data through the view model, and writes two DataStore
 * flags in a separate coroutine. It then asks the fragment for the active ride.
 */
package me.com.mitario.ui.stcpay.otp

import app.analytics.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils

class CreateSessionCollector(val fragment: JeenyConnectOTPFragment) :
    FlowCollector<Result<DriverSessionResponse>> {
    override suspend fun emit(value: Result<DriverSessionResponse>) {
        if (value is Result.Loading<*>) {
            fragment.showProgressDialog()
            val analyticsTracker = AnalyticsTracker.getInstance()
            analyticsTracker?.logSessionCreation(
                fragment.navArgs.phoneNumber,
                "phone_verification", "started"
            )
        } else if (value is Result.Failure) {
            val analyticsTracker = AnalyticsTracker.getInstance()
            // The failure message is sent as a reason before the session error code is reported.
            analyticsTracker?.trackReasonAction(value.message)
            analyticsTracker?.sendSessionCreation(
                fragment.navArgs.phoneNumber,
                "phone_verification",
                value.errorCode.toString()
            )
            fragment.dismissSafely(fragment.progressDialog)

            // Code 452 skips reading the error body entirely. A null errorCode falls to the else
            // branch.
            if (value.errorCode != null && value.errorCode == 452) {
                ToastUtils.showShortToast(
                    fragment.requireActivity(),
                    fragment.translationManager.translate("validation_failed_message")
                )
            } else {
                try {
                    val gson = Gson()
                    // The body is read with RideUtils here, while the OTP collector uses
                    // ResponseUtils.
                    val sessionErrorData = gson.fromJson(
                        RideUtils.readResponseBody(value.errorBody), SessionErrorData::class.java
                    )
                    // If parsing yields null or throws, this branch shows no message at all; the
                    // user only sees the dialog disappear.
                    if (sessionErrorData != null) {
                        ToastUtils.showShortToast(
                            fragment.requireContext(),
                            Utils.formatErrorMessage(sessionErrorData.code, fragment.translationManager)
                        )
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        } else if (value is Result.Success) {
            val analyticsTracker = AnalyticsTracker.getInstance()
            // When getInstance returns null, all four analytics calls are skipped, but caching and
            // the active-ride request still run.
            if (analyticsTracker != null) {
                analyticsTracker.logLogin()
                analyticsTracker.logAdjustLogin()
                analyticsTracker.logUserLoggedIn()
                analyticsTracker.sendSessionCreation(
                    fragment.navArgs.phoneNumber,
                    "phone_verification",
                    value.responseCode.toString()
                )
            }

            // Both caches receive the whole Success value, not just its data.
            fragment.viewModel.cacheDriverSession(value)
            fragment.viewModel.cacheDriverData(value)
            // The new scope is not tied to the fragment, and launch does not wait, so
            // getActiveRide is called before these writes are known to have finished.
            CoroutineScope(Dispatchers.Main).launch {
                fragment.dataStoreManager.cacheKeepMeLogIn(true)
                fragment.dataStoreManager.cacheShowVerifiedText(true)
            }
            fragment.getActiveRide()
        }
    }
}
