package usecase

import java.io.File
import javax.inject.Inject
import ol.ContactUsService

class PostComplainBlockUserUseCase @Inject constructor(
    private val complainRepository: ContactUsService,
) {
    suspend operator fun invoke(imageFile: File?, categoryId: String, details: String, rideId: String, phone: String, email: String, driverId: String) = complainRepository.sendContactUs(imageFile, categoryId, details, rideId, phone, email, driverId)
}
