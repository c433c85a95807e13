/*
 * Callback that returns the fragment it was built with on every invocation.
 */
package me.com.mitario.ui.ride.boardquestion

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider(fragment: Fragment) : () -> Fragment {
    private val fragment = fragment

    override fun invoke(): Fragment {
        return fragment
    }
}
