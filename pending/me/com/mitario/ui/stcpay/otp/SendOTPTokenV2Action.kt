/*
 * Starts an OTP send with the given token and action and suspends while SendOTPTokenCollector
 * handles each emitted state.
 */
package me.com.mitario.ui.stcpay.otp

class SendOTPTokenV2Action(
    private val `$this`: JeenyConnectOTPFragment,
    private val `$token`: String,
    private val `$action`: String
) {
    suspend operator fun invoke() {
        `$this`.peekViewModel()
            .sendOTPTokenV2(`$token`, `$action`)
            .collect(SendOTPTokenCollector(`$this`))
    }
}
