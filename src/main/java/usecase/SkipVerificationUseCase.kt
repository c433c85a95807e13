package usecase

import javax.inject.Inject
import ol.FacialRecognitionService

/**
 * Skips the facial verification from the app; FacialRecognitionManager holds it.
 */
class SkipVerificationUseCase @Inject constructor(
    private val facialRecognitionRepository: FacialRecognitionService,
)
