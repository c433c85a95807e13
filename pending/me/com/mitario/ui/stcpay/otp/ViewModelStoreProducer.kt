/*
 * Yields the ViewModelStore of the owner that FragmentViewModelLazyKt.a returns for the lazy, each
 * time it is invoked.
 */
package me.com.mitario.ui.stcpay.otp

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val `$owner`: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return FragmentViewModelLazyKt.a(`$owner`).viewModelStore
    }
}
