package payment

import ol.PaymentService

class PaymentStatusUseCase(
    private val paymentRepository: PaymentService,
)
