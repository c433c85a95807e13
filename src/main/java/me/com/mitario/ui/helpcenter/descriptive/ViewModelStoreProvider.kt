/*
 * Resolves the lazy owner and returns its ViewModelStore, which holds that owner's view models.
 */
package me.com.mitario.ui.helpcenter.descriptive

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
