/*
 * Supplies CreationExtras for a ViewModel request in three tiers. It uses the producer's result
 * when that result is non-null, else the owner's default creation extras, else
 * CreationExtras.Empty. The owner is resolved only when the producer yields nothing, so a non-null
 * producer result never touches the lazy owner.
 */
package me.com.mitario.ui.ride.boardquestion

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(extrasProducer: (() -> CreationExtras?)?, vmStoreOwnerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val extrasProducer = extrasProducer
    private val ownerDelegate = vmStoreOwnerDelegate

    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall through to the owner.
        val producer = this.extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // Fall back to the owner's default extras, then to empty extras
        val defaultViewModelCreationExtras: CreationExtras?
        val owner = this.ownerDelegate.value
        // Owners without a default factory contribute no extras, which leads to the empty result.
        if (owner is HasDefaultViewModelProviderFactory) {
            defaultViewModelCreationExtras = owner.defaultViewModelCreationExtras
        }
        else {
            defaultViewModelCreationExtras = null
        }

        if (defaultViewModelCreationExtras == null) {
            return CreationExtras.Empty
        }
        return defaultViewModelCreationExtras
    }
}
