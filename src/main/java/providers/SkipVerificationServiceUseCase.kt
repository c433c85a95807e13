package providers

import javax.inject.Inject
import ol.FacialRecognitionService

class SkipVerificationServiceUseCase @Inject constructor(
    private val facialRecognitionRepository: FacialRecognitionService,
) {
    suspend operator fun invoke() = facialRecognitionRepository.skipVerification()
}
