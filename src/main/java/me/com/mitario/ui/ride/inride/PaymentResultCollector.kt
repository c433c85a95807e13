/*
 * Drives the in-ride screen through each state of the payment-by-location request. Loading shows a
 * progress dialog. Success dismisses it and resets the weak-GPS retry count and the taximeter
 * accuracy retry. It then logs an analytics action picked by whether the ride is an order, and
 * hands the final price home. Failure dismisses the dialog and shows an error toast. Empty does
 * nothing.
 */
package me.com.mitario.ui.ride.inride

import app.analytics.AnalyticsTracker
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.endpoints.payment.PaymentByLocationResponse
import me.com.mitario.utils.ToastUtils

class PaymentResultCollector(
        private val fragment: InRideFragment,
        private val taximeterPrice: Float,
        private val scope: CoroutineScope
) : FlowCollector<Result<PaymentByLocationResponse>> {
    override suspend fun emit(value: Result<PaymentByLocationResponse>) {
        when (value) {
            is Result.Loading -> fragment.showProgressDialog()
            is Result.Success -> {
                fragment.dismissSafely(fragment.progressDialog)
                fragment.weakGpsBottomSheetDialog.retryCount = 1
                TaximeterManager.resetAccuracyRetry(true)
                if (fragment.ride != null && fragment.ride!!.isOrder) {
                    AnalyticsTracker.instance?.cleverTapAction091()
                } else {
                    AnalyticsTracker.instance?.cleverTapAction109()
                }
                // A positive server rideValue wins; otherwise the local taximeter price is used,
                // e.g. rideValue 0 with a taximeter price of 12.5 gives lastPrice 12.5.
                value.data?.let { paymentByLocationResponse ->
                    fragment.lastPrice = if (paymentByLocationResponse.rideValue > 0) {
                        paymentByLocationResponse.rideValue
                    } else {
                        taximeterPrice.toDouble()
                    }
                    if (fragment.lastPrice != null) {
                        // A missing remaining-payment block counts as a false remaining-amount
                        // status.
                        fragment.updateHomeWithPayment(
                                FinalPaymentValues(paymentByLocationResponse, fragment.lastPrice!!),
                                paymentByLocationResponse.rideApplePayRemainingPayment?.remainingAmountStatus
                                        ?: false)
                        // The ride moves to pending payment and recording stops only after the
                        // home screen has the final values.
                        DriverSessionState.currentRide?.status = RideStatus.PENDING_PAYMENT
                        TaximeterManager.stopRecording()
                    }
                }
            }
            is Result.Failure -> {
                fragment.dismissSafely(fragment.progressDialog)
                val messageError = value.message
                val context: Context = fragment.requireContext()

                // Null and empty messages both fall back to the generic server error text.
                if (!messageError.isNullOrEmpty()) ToastUtils.showLongToast(context, messageError)
                else {
                    ToastUtils.showLongToast(context,
                            fragment.resources.getString(R.string.generic_server_error))
                }
            }
            is Result.Empty -> {}
        }
    }
}
