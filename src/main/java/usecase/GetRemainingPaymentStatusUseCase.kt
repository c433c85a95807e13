package usecase

import javax.inject.Inject
import ol.PaymentService

class GetRemainingPaymentStatusUseCase @Inject constructor(
    private val paymentRepository: PaymentService,
) {
    suspend fun execute(rideId: String) = paymentRepository.fetchRemainingAmount(rideId)
}
