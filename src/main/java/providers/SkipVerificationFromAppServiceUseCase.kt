package providers

import javax.inject.Inject
import ol.FacialRecognitionService

class SkipVerificationFromAppServiceUseCase @Inject constructor(
    private val facialRecognitionRepository: FacialRecognitionService,
) {
    suspend operator fun invoke(isOnline: Boolean) = facialRecognitionRepository.skipVerificationFromApp(isOnline)
}
