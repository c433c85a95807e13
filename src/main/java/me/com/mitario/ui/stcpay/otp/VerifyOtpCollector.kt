/*
 * Moves the OTP screen on from the verification state. Empty is ignored and failures go to the
 * fragment's session-error handling. Loading shows progress and hides the title. Success hides the
 * title, dismisses progress and continues by navigation type.
 */
package me.com.mitario.ui.stcpay.otp

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result

internal class VerifyOtpCollector(
    private val fragment: JeenyConnectOTPFragment
) : FlowCollector<Result<*>> {

    override suspend fun emit(value: Result<*>) {
        when(value) {
            is Result.Empty -> {}
            is Result.Failure -> {
                fragment.handleSessionError(value)
            }
            is Result.Loading -> {
                fragment.showProgressDialog()
                fragment
                    .binding
                    ?.titleText
                    ?.visibility = View.GONE
            }
            is Result.Success<*> -> {
                // The title is hidden before the branch, so a stale error is gone whichever path
                // follows.
                fragment
                    .binding
                    ?.titleText
                    ?.visibility = View.GONE

                fragment.dismissSafely(fragment.progressDialog)

                // STC returns to the previous screen with a flag. LOGIN updates the device and
                // loads the active ride. LOGIN_OTP creates the session from the verified token.
                when(fragment.navArgs.navigation) {
                    NavigationOTP.STC.name -> {
                        // Hand the verification result back to the previous screen
                        fragment.navController
                            .previousBackStackEntry
                            ?.savedStateHandle
                            ?.set("otpVerified", true)

                        // The flag is written before popping. After the pop,
                        // previousBackStackEntry would point one entry further back, and the
                        // screen being returned to would not see the flag.
                        fragment.navController.popBackStack()
                    }
                    NavigationOTP.LOGIN.name -> {
                        fragment.updateDevice()
                        fragment.getActiveRide()
                    }
                    NavigationOTP.LOGIN_OTP.name -> fragment.createSession()
                }
            }
        }
    }
}
