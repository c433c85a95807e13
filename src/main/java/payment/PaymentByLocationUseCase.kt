package payment

import javax.inject.Inject
import me.com.mitario.data.datasource.remote.model.request.payment.BillingPaymentRequest
import ol.BillingPaymentService

class PaymentByLocationUseCase @Inject constructor(
    private val inRideRepository: BillingPaymentService,
) {
    suspend operator fun invoke(billingPaymentRequest: BillingPaymentRequest) = inRideRepository.payByLocation(billingPaymentRequest)
}
