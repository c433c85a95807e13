package me.com.mitario.ui.home

import androidx.compose.runtime.Composable
import me.com.mitario.ui.home.views.PromotionHome

/**
 * Content of the home screen's Compose banner; it renders PromotionHome from the fragment's
 * view model.
 */
internal class HomeComposeContent(private val fragment: HomeFragment) {
    @Composable
    fun renderPromotion() {
        PromotionHome(
            getViewModelFrom(fragment).promotionFlow,
            {
                navigateToPromotionFragmentCallback(fragment)
            },
        )
    }

}
