package payment

import ol.PaymentService

class PaymentUseCase(
    private val paymentRepository: PaymentService,
)
