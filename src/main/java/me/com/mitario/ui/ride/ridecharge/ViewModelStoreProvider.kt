/*
 * Returns the view model store of the lazily resolved owner, which is resolved the first time this
 * is invoked.
 */
package me.com.mitario.ui.ride.ridecharge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
