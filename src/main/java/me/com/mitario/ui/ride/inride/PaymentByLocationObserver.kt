/*
 * Requests the payment by location and passes each emitted result to a PaymentResultCollector,
 * suspending until that flow completes.
 */
package me.com.mitario.ui.ride.inride

import kotlinx.coroutines.CoroutineScope
import me.com.mitario.data.datasource.remote.model.request.payment.BillingPaymentRequest

suspend fun CoroutineScope.observePaymentByLocation(
    fragment: InRideFragment,
    request: BillingPaymentRequest,
    taximeterPrice: Float) {
    fragment.viewModel.getPaymentByLocation(request).collect(
        PaymentResultCollector(fragment, taximeterPrice, this))
}
