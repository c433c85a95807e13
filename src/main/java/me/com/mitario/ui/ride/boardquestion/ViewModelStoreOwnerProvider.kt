/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner, so a null or non-owner
 * result makes the cast throw.
 */
package me.com.mitario.ui.ride.boardquestion

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(block: () -> Any?) : () -> ViewModelStoreOwner {
    private val ownerProducer = block

    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
