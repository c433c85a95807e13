/*
 * Supplies a ViewModelStore on demand by reading the lazy owner, so the owner is not resolved
 * until this is invoked.
 */
package me.com.mitario.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the ViewModelStore from a lazy ViewModelStoreOwner.
 */
class StoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
