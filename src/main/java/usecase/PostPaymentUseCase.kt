package usecase

import javax.inject.Inject
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import ol.PaymentService

class PostPaymentUseCase @Inject constructor(
    private val paymentRepository: PaymentService,
) {
    suspend operator fun invoke(paymentRequest: PaymentRequest) = paymentRepository.submitPayment(paymentRequest)

    suspend fun execute(paymentRequest: PaymentRequest) = paymentRepository.submitPayment(paymentRequest)
}
