package stcpay

import javax.inject.Inject
import ol.OtpSessionService

class CreateOTPSessionUseCase @Inject constructor(
    private val otpRepository: OtpSessionService,
) {
    suspend operator fun invoke(action: String, channel: String) = otpRepository.createOtpSession(action, channel)
}
