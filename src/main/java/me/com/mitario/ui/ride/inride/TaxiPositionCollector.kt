/*
 * Handles each taxi position result. It first starts the location service when no current location
 * is held. A successful result flagged isCancelSecondRide sends the passenger-cancel request for
 * any pending ride, hides the status footer, shows the bottom spacer and clears the pending ride.
 */
package me.com.mitario.ui.ride.inride

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.domain.manager.TaxiPositionResult
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

class TaxiPositionCollector(private val fragment: InRideFragment) : FlowCollector<TaxiPositionResult> {
    override suspend fun emit(value: TaxiPositionResult) {
        if (!fragment.hasCurrentLocation()) {
            fragment.startLocationService()
        }
        if (value is TaxiPositionResult.TaxiPositionSuccess && value.taxiPositionData.isCancelSecondRide) {
            DriverSessionState.pendingRide?.let { pendingRide ->
                fragment.viewModel.cancelRideFromPassenger(pendingRide.rideId)
                if (DriverSessionState.pendingRide != null) {
                    fragment.binding?.statusIncluded?.layoutFooter?.setHiddenOrInvisible(true)
                    fragment.binding?.statusIncluded?.spaceBottom?.show()
                    DriverSessionState.pendingRide = null
                }
            }
            // The cancel dialog is shown only while the fragment is still attached.
            if (fragment.isAdded) {
                fragment.showPassengerCancelDialog()
            }
        }
    }
}
