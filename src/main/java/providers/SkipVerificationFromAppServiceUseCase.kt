package providers

import javax.inject.Inject
import ol.FacialRecognitionService

class SkipVerificationFromAppServiceUseCase @Inject constructor(
    private val facialRecognitionRepository: FacialRecognitionService,
) {
    suspend operator fun invoke(isAutoSkipped: Boolean) = facialRecognitionRepository.skipVerificationFromApp(isAutoSkipped)
}
