/*
 * Collects connectivity events and maps each RideOfferState to a dialog action. Active shows the
 * dialog with the location texts and Idle dismisses it. Error shows the dialog with the
 * internet-failure texts, and Loading dismisses it before re-applying the driver's availability.
 * Each dialog is created only when first needed and is stored on the fragment, so later events
 * reuse the same instance.
 */
package me.com.mitario.ui.home

import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.domain.manager.RideOfferState

internal suspend fun HomeFragment.observeConnectivity() {
    connectivityEvent.events.collect {
        when (it) {
            is RideOfferState.Active -> {
                if (getConnectivityDialog(this) == null) {
                    setConnectivityDialog(
                        this,
                        createConnectivityDialogCallback(
                            getString(R.string.gps_turn_on_location),
                            getString(R.string.please_allow_jeeny_to_access_your_location),
                            getString(R.string.go_to_settings),
                            false)
                    )
                }
                getConnectivityDialog(this)?.show()
            }
            is RideOfferState.Idle -> {
                getConnectivityDialog(this)?.dismiss()
                positionManager.onConnectivityIdle()
            }
            is RideOfferState.Error -> {
                if (getLocationDialog(this) == null) {
                    setLocationDialog(
                        this,
                        createConnectivityDialogCallback(
                            getString(R.string.internet_failure),
                            getString(R.string.internet_error),
                            getString(R.string.go_to_settings),
                            true)
                    )
                }
                getLocationDialog(this)?.show()
            }
            is RideOfferState.Loading -> {
                getLocationDialog(this)?.dismiss()
                // Availability is restored from the shared session flag: a driver marked enabled
                // goes online again, and every other driver is set busy.
                if (DriverSessionState.enabled) {
                    goOnlineCallback(false)
                } else goBusyCallback()
            }
        }
    }
}
