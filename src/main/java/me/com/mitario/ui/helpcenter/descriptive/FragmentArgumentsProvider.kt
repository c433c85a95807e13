/*
 * Returns the fragment's arguments Bundle on each call, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package me.com.mitario.ui.helpcenter.descriptive

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
