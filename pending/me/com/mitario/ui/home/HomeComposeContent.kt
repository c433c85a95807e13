package me.com.mitario.ui.home

import androidx.compose.runtime.Composer
import me.com.mitario.ui.home.views.PromotionHome

/**
 * Content lambda for the home screen's Compose view; it renders PromotionHome from the fragment's
 * view model.
 */
internal class HomeComposeContent(private val fragment: HomeFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0xb != 2 || !composer.skipping) {
            PromotionHome(
                getViewModelFrom(fragment).promotionFlow,
                {
                    navigateToPromotionFragmentCallback(fragment)
                },
                composer,
                8,
            )
        } else {
            // Skipping must still advance the composer past this group so the following
            // composition stays aligned.
            composer.skipToGroupEnd()
        }
    }

}
