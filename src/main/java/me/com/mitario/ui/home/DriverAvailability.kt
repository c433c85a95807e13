/*
 * Sends the chosen availability through the view model and reacts to each result the returned flow
 * emits, ignoring Loading and Empty. On success, FREE and BUSY switch the shared
 * DriverSessionState.enabled flag, the online or offline screen state and the position manager's
 * availability together, so all three stay consistent. On failure the speedometer is reverted, a
 * short toast shows the result message and a go-online error is tracked.
 */
package me.com.mitario.ui.home

import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.models.Availability
import me.com.mitario.utils.ToastUtils as MessageHelper

internal suspend fun HomeFragment.driverAvailability(
    availability: Availability,
) {
    val viewModel = getViewModelFrom(this)
    // Collecting suspends the caller until the flow completes, so emissions are handled one at a
    // time in order.
    viewModel.setDriverAvailability(availability).collect {
        when (it) {
            is Result.Loading, is Result.Empty -> {
            }
            is Result.Success -> {
                when (availability) {
                    Availability.FREE -> {
                        // HomeFragmentConnectivity reads this flag on reconnect to decide between
                        // going online and going busy.
                        DriverSessionState.enabled = true
                        showOnlineStateCallback()
                        positionManager.setAvailability(true)
                    }
                    Availability.BUSY -> {
                        DriverSessionState.enabled = false
                        showOfflineStateCallback()
                        positionManager.setAvailability(false)
                    }
                    else -> {
                    }
                }
                // Any returned balance triggers the negative-balance check; the verified flag is not used here
                it.data?.balance?.let {
                    it.isRideBalanceVerified
                    checkIfNegativeDialogShowCallback()
                }
            }
            is Result.Failure -> {
                when (availability) {
                    // A failed FREE request resets the speedometer and a failed BUSY request sets
                    // it full; other availability values only get the toast and tracking.
                    Availability.FREE -> resetSpeedometerCallback()
                    Availability.BUSY -> setVelocimeterFullCallback(true)
                    else -> {
                    }
                }
                MessageHelper.showShortToast(
                    requireContext(),
                    it.message,
                )
                me.com.mitario.analytics.AnalyticsTracker.getInstance()?.trackGoOnlineError()
            }
        }
    }
}
