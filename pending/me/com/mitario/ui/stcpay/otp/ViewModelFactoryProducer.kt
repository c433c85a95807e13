/*
 * Chooses the ViewModelProvider.Factory for a view model. The owner obtained through
 * FragmentViewModelLazyKt.a supplies its default factory when it implements
 * HasDefaultViewModelProviderFactory. Otherwise the given fragment's own default factory is used,
 * and the owner is looked up again on each invocation.
 */
package me.com.mitario.ui.stcpay.otp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val `$this`: Fragment,
    private val `$owner`: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = FragmentViewModelLazyKt.a(`$owner`)
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return when {
            factoryOwner != null -> factoryOwner.defaultViewModelProviderFactory
            else -> `$this`.defaultViewModelProviderFactory
        }
    }
}
