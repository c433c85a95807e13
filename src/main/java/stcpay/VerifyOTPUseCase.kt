package stcpay

import javax.inject.Inject
import ol.OtpSessionService

class VerifyOTPUseCase @Inject constructor(
    private val otpRepository: OtpSessionService,
) {
    suspend operator fun invoke(otp: String, token: String, channel: String) = otpRepository.verifyOtp(otp, token, channel)
}
