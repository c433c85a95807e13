package profile

import ol.DocumentService

class GetAreaDocumentUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(areaId: String, type: String) = profileRepository.fetchAreaDocuments(areaId, type)
}
