package me.com.mitario.ui.ride.rideassigned

import kotlin.jvm.internal.Lambda

/**
 * No-op dialog callback that holds no state, so one shared object serves every use.
 */
internal object RideCanceledDialogAction1 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Nothing to do
    }
}
