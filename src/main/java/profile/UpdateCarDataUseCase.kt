package profile

import ol.DocumentService

class UpdateCarDataUseCase(
    private val profileRepository: DocumentService,
) {
    suspend operator fun invoke(driverId: String, brand: String, color: String, model: String, plateNumber: String, vin: String, year: String) = profileRepository.updateCarData(driverId, brand, color, model, plateNumber, vin, year)
}
