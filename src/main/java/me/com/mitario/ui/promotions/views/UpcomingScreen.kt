/*
 * Shows the upcoming promotions as a scrolling list, or a translated placeholder when there are
 * none. The list follows the view model's promotion flow, and a horizontal drag on it asks the
 * view model to change tabs once the drag ends. Tapping an item hands that promotion to the view
 * model's subscribe method.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.com.mitario.ui.promotions.PromotionViewModel

@Composable
fun UpcomingScreen(
    viewModel: PromotionViewModel
) {
    // Starts from the flow's current value and recomposes the screen on each new emission.
    val upcomingPromotions by viewModel.upcomingPromotionsFlow.collectAsState()
    val marginTop = Modifier
        .fillMaxWidth()
        .padding(
            top = 16.dp,
            bottom = 16.dp
        )

    // The LiveData must already hold a drag state, or the non-null assertion throws. Any finished
    // drag calls moveTab, whatever its direction or length.
    LazyColumn(modifier = marginTop.draggable(state = viewModel.draggableStateLiveData.value!!,
        orientation = Orientation.Horizontal,
        onDragStarted = {
        },
        onDragStopped = {
            viewModel.moveTab()
        })) {
        // An empty list still yields one item, the placeholder.
        if (upcomingPromotions.isNotEmpty())
            items(upcomingPromotions.size)
            { tabPages ->
                PromotionItem(
                    promotion = upcomingPromotions[tabPages],
                    onClick = viewModel::subscribePromotion,
                    translationManager = viewModel.translationManager)

            }
        else
            item {
                // fillParentMaxWidth makes the placeholder as wide as the list itself.
                Column(
                    Modifier.fillParentMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Placeholder text shown when there are no upcoming promotions
                    val noPromotion = viewModel.translationManager.translate("DRM_noUpcomingPromotion")
                    NoPromotionView(noPromotion)
                }
            }
    }

}
