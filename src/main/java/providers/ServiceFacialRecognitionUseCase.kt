package providers

import javax.inject.Inject
import ol.FacialRecognitionService

class ServiceFacialRecognitionUseCase @Inject constructor(
    private val facialRecognitionRepository: FacialRecognitionService,
) {
    suspend operator fun invoke(image: String) = facialRecognitionRepository.uploadFacialPhoto(image)
}
