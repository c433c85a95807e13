/*
 * Returns the fragment it was built with each time it is invoked.
 */
package me.com.mitario.ui.ride.ridecharge

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider(
    private val thisFragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = thisFragment
}
