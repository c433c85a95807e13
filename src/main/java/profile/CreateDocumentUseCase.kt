package profile

import me.com.mitario.endpoints.document.request.DocumentRequest
import ol.DocumentService

class CreateDocumentUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(request: DocumentRequest) = profileRepository.createDocument(request)
}
