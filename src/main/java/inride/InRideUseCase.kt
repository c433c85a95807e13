package inride

import ol.BillingPaymentService

class InRideUseCase(
    private val inRideRepository: BillingPaymentService,
)
