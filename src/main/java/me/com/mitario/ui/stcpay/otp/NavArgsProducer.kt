/*
 * Supplies the fragment's arguments bundle and throws IllegalStateException naming the fragment
 * when it has none.
 */
package me.com.mitario.ui.stcpay.otp

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProducer(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException(
                "Fragment $fragment has null arguments"
            )
    }
}
