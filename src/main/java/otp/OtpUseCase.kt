package otp

import ol.OtpSessionService

class OtpUseCase(
    private val jeenyConnectOTPRepository: OtpSessionService,
)
