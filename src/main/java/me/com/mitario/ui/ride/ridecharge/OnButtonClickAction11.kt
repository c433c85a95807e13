/*
 * An action that does nothing when invoked.
 */
package me.com.mitario.ui.ride.ridecharge

internal class OnButtonClickAction11 : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
