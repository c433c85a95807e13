package stcpay

import javax.inject.Inject
import ol.OtpSessionService

class SendOTPTokenUseCase @Inject constructor(
    private val otpRepository: OtpSessionService,
) {
    suspend operator fun invoke(token: String, channel: String, message: String) = otpRepository.sendOtpToken(token, channel, message)

    suspend operator fun invoke(identifier: String, channel: String) = otpRepository.sendOtpTokenV2(identifier, channel)
}
