/*
 * Reacts to the result flow of publishing the taximeter for one ride. On success it dismisses the
 * fragment's progress dialog and passes the ride id and navigation flag to navigateToReceipt. On
 * failure it logs a breadcrumb, dismisses the dialog and shows a toast with the server message or
 * a generic error. Other results, including Loading and null, are ignored.
 */
package me.com.mitario.ui.ride.ridecharge

import app.analytics2.EmbraceTracker
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.utils.ToastUtils

internal class PublishTaxiMeterCollector(private val fragment: PaymentChargeFragment,
                                          private val rideId: String,
                                          private val shouldNavigateToReceipt: Boolean)
    : FlowCollector<Result<Void?>?> {

    override suspend fun emit(result: Result<Void?>?) {
        when (result) {
            is Result.Success -> {
                fragment.dismissSafely(fragment.progressDialog)
                fragment.navigateToReceipt(rideId, shouldNavigateToReceipt)
            }
            is Result.Failure -> {
                EmbraceTracker.logBreadcrumb("Ride TaxiMeter Failure Response")
                fragment.dismissSafely(fragment.progressDialog)
                val message = result.message
                // A null or empty message uses the generic server error string.
                if (message.isNullOrEmpty()) {
                    ToastUtils.showLongToast(fragment.requireContext(),
                        fragment.resources.getString(R.string.generic_server_error))
                } else {
                    ToastUtils.showLongToast(fragment.requireContext(), message)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }
}
