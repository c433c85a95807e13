/*
 * Hands back the fragment it was constructed with on every call.
 */
package me.com.mitario.ui.ride.ridecharge

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
