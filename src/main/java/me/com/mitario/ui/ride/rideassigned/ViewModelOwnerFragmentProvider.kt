/*
 * Returns the same wrapped fragment on every call, serving as a producer of the ViewModel owner.
 */
package me.com.mitario.ui.ride.rideassigned

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelOwnerFragmentProvider(private val fragment: Fragment) :
    Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
