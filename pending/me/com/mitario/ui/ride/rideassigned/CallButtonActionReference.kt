/*
 * Wraps the fragment's callButtonAction as a zero-argument function value usable wherever a () ->
 * Unit is expected.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlin.jvm.internal.FunctionReferenceImpl

class CallButtonActionReference(private val fragment:RideAssignedFragment) : FunctionReferenceImpl(0,fragment,RideAssignedFragment::class.java,"callButtonAction","callButtonAction()V",0), () -> Unit {
    override operator fun invoke() = fragment.callButtonAction()
}
