package profile

import ol.DocumentService

class GetCarColorsUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke() = profileRepository.fetchCarColors()
}
