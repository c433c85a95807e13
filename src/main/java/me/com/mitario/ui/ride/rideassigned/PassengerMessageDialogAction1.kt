/*
 * Callback that sets the given fragment's alertDialog to null when invoked, so the fragment stops
 * holding that dialog.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlin.jvm.internal.Lambda

internal class PassengerMessageDialogAction1(
    private val fragment: RideAssignedFragment
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke()  {
        fragment.alertDialog = null
    }
}
