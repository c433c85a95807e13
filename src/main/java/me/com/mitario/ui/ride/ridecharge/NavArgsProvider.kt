/*
 * Yields the fragment's argument bundle on each call.
 */
package me.com.mitario.ui.ride.ridecharge

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // Throws IllegalStateException instead of returning null when the fragment has no
        // arguments.
        return fragment.arguments ?:
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
