/*
 * Wraps RideAssignedFragment.whatsappButtonClicked as a no-argument function bound to one
 * receiver, so a caller can trigger it without holding the fragment.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ContactPassengerFunction(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    RideAssignedFragment::class.java,
    "whatsappButtonClicked",
    "whatsappButtonClicked()V",
    0
), () -> Unit {
    /**
     * The receiver must be a RideAssignedFragment, or the cast throws.
     */
    override fun invoke() {
        (this.receiver as RideAssignedFragment).whatsappButtonClicked()
    }
}
