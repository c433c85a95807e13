/*
 * Resolves the ViewModel factory on demand. It uses the store owner's default factory when the
 * owner provides one, and otherwise the fragment's own default factory.
 */
package me.com.mitario.ui.ride.boardquestion

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(fragment: Fragment, vmStoreOwnerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    private val fragment = fragment
    private val ownerDelegate = vmStoreOwnerDelegate

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first call and reuses it after that.
        val owner = this.ownerDelegate.value
        var result: ViewModelProvider.Factory? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            result = owner.defaultViewModelProviderFactory
        }

        // Fall back to the fragment's own factory
        if (result == null) {
            // Reached when the owner does not implement HasDefaultViewModelProviderFactory.
            result = this.fragment.getDefaultViewModelProviderFactory()
        }

        return result!!
    }
}
