/*
 * Supplies CreationExtras for a view model lookup. An explicit extras producer wins when it
 * returns non-null. Otherwise the owner obtained from the lazy through FragmentViewModelLazyKt.a
 * gives its default extras if it implements HasDefaultViewModelProviderFactory, with
 * CreationExtras.Empty as the last fallback.
 */
package me.com.mitario.ui.stcpay.otp

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val `$extrasProducer`: (() -> CreationExtras)?,
    private val `$owner`: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val result = `$extrasProducer`?.invoke()
        if (result != null) {
            return result
        }
        var owner = FragmentViewModelLazyKt.a(`$owner`)
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return when {
            factoryOwner != null -> factoryOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
