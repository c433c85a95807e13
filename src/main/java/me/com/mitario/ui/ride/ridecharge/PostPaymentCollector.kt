/*
 * Turns each state of a payment submission flow into changes on the charge fragment. Loading shows
 * a progress dialog. A 2xx success hides the dialog, updates the taximeter, re-enables the driver
 * session, resets the position manager and its ride offer, then publishes the taximeter with
 * receipt navigation requested. A failure hides the dialog and shows a toast.
 */
package me.com.mitario.ui.ride.ridecharge

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.endpoints.payment.PaymentResponse
import me.com.mitario.utils.ToastUtils

internal class PostPaymentCollector(private val fragment: PaymentChargeFragment)
    : FlowCollector<Result<PaymentResponse?>?> {

    override suspend fun emit(result: Result<PaymentResponse?>?) {
        when (result) {
            is Result.Loading -> fragment.showProgressDialog()
            is Result.Success -> {
                val responseCode = result.responseCode

                // A success outside 200..299, for example 304, runs none of these steps, so the
                // progress dialog stays shown.
                if (responseCode in 200..299) {
                    fragment.hideProgressDialog()
                    // A missing body or flag is treated as false.
                    fragment.updateTaximeter(result.data?.firstRideCompleted ?: false)
                    DriverSessionState.enabled = true
                    fragment.positionManager.updateState(0)
                    fragment.positionManager.currentRideOffer = null
                    // Publishing is skipped when there is no ride entity or ride id.
                    fragment.rideEntity?.rideId?.let { rideId ->
                        fragment.publishTaxiMeter(rideId, true)
                    }
                }
            }
            is Result.Failure -> {
                fragment.hideProgressDialog()
                val message = result.message
                // Falls back to the generic server error text.
                if (message.isNullOrEmpty()) {
                    ToastUtils.showLongToast(fragment.requireContext(),
                        fragment.resources.getString(R.string.generic_server_error))
                } else {
                    ToastUtils.showLongToast(fragment.requireContext(), message)
                }
            }
            else -> {
                // Do nothing here
            }
        }
    }
}
