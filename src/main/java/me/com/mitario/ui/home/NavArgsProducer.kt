package me.com.mitario.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Lazily reads fragment navigation arguments for generated
 * navigation argument delegates.
 */
class NavArgsProducer(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Throws instead of returning an empty bundle, so missing arguments fail on first read.
        return fragment.arguments
            ?: throw IllegalStateException(
                "Fragment $fragment has null arguments"
            )
    }
}
