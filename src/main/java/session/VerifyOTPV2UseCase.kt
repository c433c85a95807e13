package session

import javax.inject.Inject
import ol.OtpSessionService

/**
 * Verifies a Connect session: by call (token and locale) or by the code the driver typed.
 */
class VerifyOTPV2UseCase @Inject constructor(
    private val otpRepository: OtpSessionService,
) {
    suspend operator fun invoke(otpToken: String, locale: String) = otpRepository.verifyCall(otpToken, locale)

    suspend operator fun invoke(otp: String, mobile: String, token: String) = otpRepository.verifyOtpV2(otp, mobile, token)
}
