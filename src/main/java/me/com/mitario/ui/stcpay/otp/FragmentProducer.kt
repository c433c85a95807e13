/*
 * Returns the same fragment instance on every call, as a producer.
 */
package me.com.mitario.ui.stcpay.otp

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
