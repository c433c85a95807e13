/*
 * Reacts to each successful taxi position update by caching it on the fragment and toggling the
 * ride buttons. The third button shows only when cancelling is enabled, and the second is enabled
 * only when boarding is allowed. A failure result changes nothing, so the last data and button
 * states stay as they were.
 */
package me.com.mitario.ui.ride.rideassigned

import app.analytics.AnalyticsTracker
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.domain.manager.TaxiPositionResult

class AttachObserversStateCollector(private val fragment:RideAssignedFragment) : FlowCollector<TaxiPositionResult> {
    override suspend fun emit(value: TaxiPositionResult){
        when (value) {
            is TaxiPositionResult.TaxiPositionSuccess -> {
                fragment.taxiPositionData = value.taxiPositionData
                // The analytics event differs for orders and other rides; with no ride set, no
                // event is logged but the button still shows.
                if (fragment.taxiPositionData?.enableCancelRide == true) {
                    fragment.ride?.run {
                        if (isOrder) {
                            AnalyticsTracker.getInstance()?.cleverTapAction253()
                        } else {
                            AnalyticsTracker.getInstance()?.cleverTapAction158()
                        }
                    }

                    fragment.binding?.contentBinding?.thirdButton?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.contentBinding?.thirdButton?.visibility = View.GONE
                }

                fragment.binding?.contentBinding?.secondButton?.isEnabled = fragment.taxiPositionData?.allowBoarding == true

                // isPassengerNotified keeps the boarding event from firing again on later updates
                // while allowBoarding stays true.
                if (fragment.taxiPositionData?.allowBoarding == true && !fragment.isPassengerNotified) {
                    AnalyticsTracker.getInstance()?.cleverTapAction174()
                    fragment.isPassengerNotified = true
                }
            }
            is TaxiPositionResult.TaxiPositionFailure -> Unit
        }
    }
}
