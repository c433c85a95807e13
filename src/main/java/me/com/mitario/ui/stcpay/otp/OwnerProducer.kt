/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner, so any other result
 * makes the cast throw.
 */
package me.com.mitario.ui.stcpay.otp

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
