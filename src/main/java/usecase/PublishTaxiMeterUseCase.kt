package usecase

import javax.inject.Inject
import ol.PaymentService

class PublishTaxiMeterUseCase @Inject constructor(
    private val paymentRepository: PaymentService,
) {
    suspend operator fun invoke(rideId: String) = paymentRepository.publishTaxiMeter(rideId)
}
