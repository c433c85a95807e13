/*
 * Publishes the taximeter for a ride only when the current ride's taximeter params contain both a
 * car service and a taximeter type. If either is missing, it logs which one and goes directly to
 * the receipt step without any network call.
 */
package me.com.mitario.ui.ride.ridecharge

import app.analytics2.EmbraceTracker
import me.com.mitario.data.datasource.local.DriverSessionState

internal suspend fun PaymentChargeFragment.publishTaxiMeterCoroutine(rideId: String,
                                                                     shouldNavigateToReceipt: Boolean) {
    val carService = DriverSessionState.currentRide?.taximeterParams?.carService
    val taximeterType = DriverSessionState.currentRide?.taximeterParams?.taximeterType

    if (carService == null || taximeterType == null) {
        // If both are missing, this becomes "CarService = null, TaximeterType = null"; otherwise
        // it contains only the missing one.
        var errorMessage = ""
        if (carService == null) {
            errorMessage += "CarService = null, "
        }
        if (taximeterType == null) {
            errorMessage += "TaximeterType = null"
        }
        EmbraceTracker.logBreadcrumbWithTag("RideTaxiMeterError", errorMessage)
        navigateToReceipt(rideId, shouldNavigateToReceipt)
        return
    }

    val flow = viewModel.publishTaxiMeter(rideId)
    flow.collect(PublishTaxiMeterCollector(this, rideId, shouldNavigateToReceipt))
}
