package hyperpay

import javax.inject.Inject
import ol.RideRouteService
import payment.HyperPaymentRequest
import routing.RouteQuery

/**
 * Card top-up through HyperPay: a checkout id for a new card, the payment's status, and a payment
 * with a saved card.
 */
class AppModule @Inject constructor(
    private val hyperPayService: RideRouteService,
) {
    suspend fun fetchCheckoutId(request: RouteQuery) = hyperPayService.fetchCheckoutID(request)

    suspend fun fetchPaymentStatus(checkoutId: String, cardType: String, paymentMethod: String) =
        hyperPayService.fetchHyperPayPaymentStatus(checkoutId, cardType, paymentMethod)

    suspend fun makePaymentForSavedCard(request: HyperPaymentRequest) =
        hyperPayService.makeHyperPaymentForSavedCard(request)
}
