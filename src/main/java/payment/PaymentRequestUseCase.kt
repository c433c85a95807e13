package payment

import ol.PaymentService

class PaymentRequestUseCase(
    private val paymentRepository: PaymentService,
)
