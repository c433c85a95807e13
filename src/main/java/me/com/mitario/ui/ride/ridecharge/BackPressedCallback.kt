package me.com.mitario.ui.ride.ridecharge

import androidx.activity.OnBackPressedCallback

/**
 * Passing true registers this callback enabled, so it takes every back press and the empty handler
 * stops back navigation.
 */
class BackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Not allowed to go back from here
    }
}
