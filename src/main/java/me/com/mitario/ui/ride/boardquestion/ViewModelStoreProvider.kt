/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call resolves the owner, and
 * later calls reuse it.
 */
package me.com.mitario.ui.ride.boardquestion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(vmStoreOwnerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    private val ownerDelegate = vmStoreOwnerDelegate

    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
