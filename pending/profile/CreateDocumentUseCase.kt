package profile

import me.com.mitario.data.datasource.remote.model.request.DocumentRequest
import ol.DocumentService

class CreateDocumentUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(request: DocumentRequest) = profileRepository.uploadDocumentFile(request)
}
