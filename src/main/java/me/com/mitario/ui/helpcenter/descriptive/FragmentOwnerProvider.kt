/*
 * Always returns the same fragment it was constructed with.
 */
package me.com.mitario.ui.helpcenter.descriptive

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
