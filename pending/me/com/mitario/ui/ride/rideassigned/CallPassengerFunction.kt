/*
 * Wraps RideAssignedFragment.messageButtonClicked as a no-argument function bound to one receiver,
 * so a caller can trigger it without holding the fragment.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CallPassengerFunction(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    RideAssignedFragment::class.java,
    "messageButtonClicked",
    "messageButtonClicked()V",
    0
), () -> Unit {

    /**
     * The receiver must be a RideAssignedFragment, or the cast throws.
     */
    override fun invoke() {
        (receiver as RideAssignedFragment).messageButtonClicked()
    }
}
