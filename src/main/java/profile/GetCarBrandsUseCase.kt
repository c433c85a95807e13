package profile

import ol.DocumentService

class GetCarBrandsUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke() = profileRepository.fetchCarBrands()
}
