package profile

import ol.DocumentService

class GetDriverDocumentsUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(driverId: String, documentId: String) = profileRepository.fetchDriverDocuments(driverId, documentId)
}
