/*
 * Returns the fragment's arguments bundle each time it is called, and throws IllegalStateException
 * naming the fragment when it has no arguments.
 */
package me.com.mitario.ui.ride.boardquestion

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(fragment: Fragment) : () -> Bundle {
    private val fragment = fragment

    override fun invoke(): Bundle {
        val fragment = this.fragment
        return fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
