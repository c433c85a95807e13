/*
 * Delegates each call to the wrapped producer and returns whatever ViewModelStoreOwner it yields.
 */
package me.com.mitario.ui.ride.ridecharge

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner)
    : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
