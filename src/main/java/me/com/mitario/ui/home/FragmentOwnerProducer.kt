package me.com.mitario.ui.home

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment as the ViewModel store owner.
 */
class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Scopes the ViewModel to this fragment rather than its activity.
     */
    override fun invoke(): Fragment = fragment
}
