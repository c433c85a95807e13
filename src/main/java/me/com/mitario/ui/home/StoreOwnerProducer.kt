package me.com.mitario.ui.home

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Wraps an existing owner producer for Kotlin delegate use.
 */
class StoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the wrapped producer on every invoke; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
