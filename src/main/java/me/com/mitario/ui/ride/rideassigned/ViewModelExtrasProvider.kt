/*
 * Resolves the CreationExtras for a ViewModel lookup: an explicit producer's non-null result wins,
 * then the owner's default extras when the owner provides a default factory, else
 * CreationExtras.Empty.
 */
package me.com.mitario.ui.ride.rideassigned

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy owner is touched only when the producer is null or returns null.
        return extrasProducer?.let { it() } ?: ownerDelegate.value
            .let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
            ?: CreationExtras.Empty
    }
}
