package profile

import ol.DocumentService

class GetCarModelsUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(brand: String) = profileRepository.fetchCarModels(brand)
}
