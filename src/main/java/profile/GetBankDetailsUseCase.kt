package profile

import ol.DocumentService

class GetBankDetailsUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(driverId: String) = profileRepository.fetchBankDetails(driverId)
}
