/*
 * Supplies the wrapped fragment's arguments Bundle each time it is called, throwing
 * IllegalStateException when the fragment has no arguments.
 */
package me.com.mitario.ui.ride.rideassigned

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(private val fragment: Fragment) :
    Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
