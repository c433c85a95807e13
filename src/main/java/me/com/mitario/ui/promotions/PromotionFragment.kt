/*
 * Shows the promotions screen as Compose content inside a fragment, backed by a view model scoped
 * to this fragment. onCreateView gives the screen the view model and a back callback, and
 * onViewCreated then starts loading promotions tied to the view lifecycle.
 */
package me.com.mitario.ui.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import me.com.mitario.ui.promotions.views.promotionScreen

class PromotionFragment: HiltPromotionBaseFragment() {
    private val viewModel: PromotionViewModel by viewModels()

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                promotionScreen(
                    viewModel = viewModel,
                    onBackPressed = ::onBackPressed
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchPromotions()
    }
    // endregion

    // region Private methods
    private fun fetchPromotions() {
        // Reload the promotions each time the view reaches STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getPromotions()
            }
        }
    }

    private fun onBackPressed() {
        // When the fragment is detached, activity is null and the back press is ignored.
        activity?.onBackPressed()
    }
    // endregion
}
