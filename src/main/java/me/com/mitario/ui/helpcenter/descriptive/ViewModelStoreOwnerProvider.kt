/*
 * Calls the producer each time and casts its result, throwing when it is null or not a
 * ViewModelStoreOwner.
 */
package me.com.mitario.ui.helpcenter.descriptive

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
