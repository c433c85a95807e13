/*
 * Turns a raw OTP verification reply into typed data, choosing the target type from the HTTP
 * status.
 */
package me.com.mitario.endpoints.stcPay.otp

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.stcPay.StcError
import me.com.mitario.utils.ParserUtil

class OTPVerificationResult : EndpointResult() {

    lateinit var otpVerificationResponse: OTPVerificationResponse
    lateinit var stcError: StcError

    /**
     * mStatusCode must already be set. A 200 fills only otpVerificationResponse, and any other
     * code fills only stcError. Reading the unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    override fun parse(str: String?) {
        if (mStatusCode == 200)
            otpVerificationResponse = ParserUtil.fromJson<OTPVerificationResponse>(str, OTPVerificationResponse::class.java)
        else
            stcError = ParserUtil.fromJson<StcError>(str, StcError::class.java)
    }
}
