/*
 * Calls the owner producer on each invocation and casts its result to ViewModelStoreOwner, so a
 * null or non-owner result fails with an exception.
 */
package me.com.mitario.ui.ride.rideassigned

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
