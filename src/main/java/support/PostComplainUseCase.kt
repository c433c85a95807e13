package support

import java.io.File
import ol.ContactUsService

class PostComplainUseCase(
    private val complainRepository: ContactUsService,
) {
    suspend operator fun invoke(imageFile: File?, categoryId: String, details: String, rideId: String, phone: String, email: String, isOrderIssue: Boolean) = complainRepository.sendContactUsDraft(imageFile, categoryId, details, rideId, phone, email, isOrderIssue)
}
