/*
 * Gives back whatever owner the wrapped producer returns, calling it again on every invocation.
 */
package me.com.mitario.ui.ride.ridecharge

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
