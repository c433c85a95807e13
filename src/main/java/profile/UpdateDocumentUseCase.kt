package profile

import me.com.mitario.endpoints.document.request.DocumentRequest
import ol.DocumentService

class UpdateDocumentUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(request: DocumentRequest, driverId: String) = profileRepository.updateDocument(request, driverId)
}
