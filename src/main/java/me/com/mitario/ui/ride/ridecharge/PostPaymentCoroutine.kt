/*
 * Posts the payment request and collects every emitted result with PostPaymentCollector,
 * suspending until the flow ends.
 */
package me.com.mitario.ui.ride.ridecharge

import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest

internal suspend fun PaymentChargeFragment.postPaymentCoroutine(paymentRequest: PaymentRequest) {
    val resultFlow = viewModel.postPayment(paymentRequest)
    resultFlow.collect(PostPaymentCollector(this))
}
