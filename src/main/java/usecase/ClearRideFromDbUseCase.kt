package usecase

import javax.inject.Inject
import ol.PaymentService

class ClearRideFromDbUseCase @Inject constructor(
    private val paymentRepository: PaymentService,
) {
    suspend operator fun invoke(rideId: String) = paymentRepository.deleteRideFromDB(rideId)
}
