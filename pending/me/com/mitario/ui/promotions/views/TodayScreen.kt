package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import me.com.mitario.ui.promotions.PromotionViewModel

/**
 * One list: today's promotions, the missed label (always shown), then missed promotions. An empty
 * section shows a placeholder instead.
 */
@Composable
fun TodayScreen(
    viewModel: PromotionViewModel
) {
    val todayPromotionsState by viewModel.todayPromotions.collectAsState()
    val missedPromotionsState by viewModel.missedPromotions.collectAsState()

    // The drag state is read with !!, so it must be set before this screen composes or composition
    // throws. Only horizontal drags are caught here, leaving vertical scrolling to the list;
    // releasing a drag goes to handleDragStopped.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp, top = 16.dp)
            .draggable(
                state = viewModel.dragState.value!!,
                orientation = Orientation.Horizontal,
                onDragStarted = {},
                onDragStopped = {
                    viewModel.handleDragStopped()
                }

            ),
        content = {

            if (todayPromotionsState.isNotEmpty()) {
                items(todayPromotionsState) { promoItem ->
                    PromotionItem(
                        promotion = promoItem,
                        openPromotionDetailsScreenWithArgs = viewModel::subscribePromotion,
                        localisationManager = viewModel.localisationManager
                    )
                }
            } else {
                // A missing localised string falls back to empty text.
                item {
                    NoPromotionViewToday(
                        viewModel.localisationManager.getString("DRM_noTodayPromotion") ?: ""
                    )
                }
            }

            item {
                // The extra 16.dp top padding applies only when missed promotions follow;
                // otherwise the label keeps its default padding.
                if (missedPromotionsState.isNotEmpty()) {
                    MissedPromotionsLabelWithDivider(
                        topPadding = 16.dp,
                        label = viewModel.localisationManager.getString("DRM_missedPromotion") ?: ""
                    )
                } else {
                    MissedPromotionsLabelWithDivider(
                        label = viewModel.localisationManager.getString("DRM_missedPromotion") ?: ""
                    )
                }
            }

            if (missedPromotionsState.isNotEmpty()) {
                // Missed promotions get no subscribe callback, unlike today's.
                items(missedPromotionsState) { promoItem ->

                    PromotionItem(
                        promotion = promoItem,
                        localisationManager = viewModel.localisationManager
                    )
                }
            } else {
                item {
                    NoPromotionView(
                        viewModel.localisationManager.getString("DRM_noMissedPromotion") ?: ""
                    )
                }
            }

        }
    )
}
