package profile

import ol.DocumentService

class UpdateBankDetailsUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(driverId: String, fields: HashMap<String, Any>) = profileRepository.updateBankDetails(driverId, fields)
}
