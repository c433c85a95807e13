package payment

import ol.PaymentService

class PaymentHistoryUseCase(
    private val paymentRepository: PaymentService,
)
