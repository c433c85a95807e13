/*
 * Updates the OTP screen's countdown wording on each tick event and switches to the login OTP
 * state on an empty event. Which wording is used depends on the fragment's remaining seconds and
 * the OTP type. The resend countdown is also mirrored onto the bottom sheet's action button when a
 * sheet is present.
 */
package me.com.mitario.ui.stcpay.otp

import app.databinding.ElmPopupBottomSheetBinding
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.ui.ride.boardquestion.BoardQuestionEvent

internal class CountObserver(private val fragment: JeenyConnectOTPFragment) : FlowCollector<BoardQuestionEvent> {

    override suspend fun emit(value: BoardQuestionEvent) {
        when {
            value is BoardQuestionEvent.TickEvent -> {
                // With no seconds left on a login OTP, the header offers a verification call
                // instead of a resend. For example, 0 seconds with LOGIN_OTP picks
                // call_for_verification_in, while 5 seconds or any other OTP type falls to the
                // resend branch. In both branches the "{s}" placeholder takes the tick's time
                // string.
                if (fragment.peekRemainingSeconds <= 0
                        && fragment.navArgs.otpType == NavigationOTP.LOGIN_OTP.name) {
                    fragment
                        .binding
                        ?.headerText
                        ?.text = fragment.translationManager
                        .translate("call_for_verification_in")
                        .replace("{s}", value.time)
                } else {
                    val textView = fragment
                        .binding
                        ?.headerText

                    textView?.text = fragment
                        .translationManager
                        .translate("resend_code_in")
                        .replace("{s}", value.time)

                    // The sheet's binding is cast to the popup layout so its action button shows
                    // the same countdown as the header. When there is no sheet or its binding is
                    // null, nothing changes.
                    fragment
                        .peekStcBottomSheet
                        ?.let { sheet ->
                            (sheet.binding as ElmPopupBottomSheetBinding?)?.actionButton
                        }
                        ?.let { button ->
                            button.text = fragment
                                .translationManager
                                .translate("resend_code_in")
                                .replace("{s}", value.time)
                        }
                }
            }
            value is BoardQuestionEvent.EmptyEvent -> {
                fragment.showLoginOtpState()
            }
        }
    }
}
