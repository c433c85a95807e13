/*
 * Opens the system overlay settings for this app's package. It then clears the main activity flag
 * and hides the progress dialog, in that order.
 */
package me.com.mitario.ui.home

import android.content.Context
import me.com.mitario.ui.ride.backgroundRideOffer.BackgroundRideOfferDialog

/**
 * Opens overlay permission settings for the current app.
 */
class OverlayPermissionAction(
    private val context: Context,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        BackgroundRideOfferDialog.overlayPermissions.openOverlaySettings(
            context,
            fragment.requireContext().packageName
        )
        fragment.setMainActivityFlagCallback(false)
        fragment.hideProgressDialog()
    }
}
