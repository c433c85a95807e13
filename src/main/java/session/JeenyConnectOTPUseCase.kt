package session

import ol.OtpSessionService

class JeenyConnectOTPUseCase(
    private val jeenyConnectOTPRepository: OtpSessionService,
)
