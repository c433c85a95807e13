/*
 * Shows one vertical list with today's promotions first, then a missed-promotions label, then the
 * missed promotions. Each section falls back to a translated empty-state view when its list is
 * empty. Both lists come from view-model flows collected as Compose state, so any new emission
 * recomposes the list. A horizontal drag anywhere on the list uses the view model's draggable
 * state, and releasing the drag calls moveTab.
 */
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

@Composable
fun TodayScreen(
    viewModel: PromotionViewModel
) {
    // collectAsState with no initial value is the StateFlow overload, so each flow's current list
    // is available on the first composition.
    val todayPromotionsState by viewModel.todayPromotionsFlow.collectAsState()
    val missedPromotionsState by viewModel.missedPromotionsFlow.collectAsState()

    // draggableStateLiveData must already hold a value when this composes, because it is read with
    // !! and a null there throws.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp, top = 16.dp)
            .draggable(
                state = viewModel.draggableStateLiveData.value!!,
                orientation = Orientation.Horizontal,
                onDragStarted = {},
                onDragStopped = {
                    viewModel.moveTab()
                }

            ),
        content = {

            if (todayPromotionsState.isNotEmpty()) {
                // Only today's items pass onClick, so tapping one forwards that promotion to
                // subscribePromotion.
                items(todayPromotionsState) { promoItem ->
                    PromotionItem(
                        promotion = promoItem,
                        onClick = viewModel::subscribePromotion,
                        translationManager = viewModel.translationManager
                    )
                }
            } else {
                // The empty state is a single list item, so the label and missed section still
                // render below it.
                item {
                    NoPromotionViewToday(
                        viewModel.translationManager.translate("DRM_noTodayPromotion")
                    )
                }
            }

            item {
                // The smaller 16.dp bottom padding applies only when missed promotions follow;
                // otherwise the label keeps its default padding.
                if (missedPromotionsState.isNotEmpty()) {
                    MissedPromotionsLabelWithDivider(
                        bottomPadding = 16.dp,
                        text = viewModel.translationManager.translate("DRM_missedPromotion")
                    )
                } else {
                    MissedPromotionsLabelWithDivider(
                        text = viewModel.translationManager.translate("DRM_missedPromotion")
                    )
                }
            }

            if (missedPromotionsState.isNotEmpty()) {
                // Missed items pass no onClick, so they fall back to PromotionItem's default for
                // that parameter.
                items(missedPromotionsState) { promoItem ->

                    PromotionItem(
                        promotion = promoItem,
                        translationManager = viewModel.translationManager
                    )
                }
            } else {
                // The missed section uses NoPromotionView rather than NoPromotionViewToday, each
                // with its own translation key.
                item {
                    NoPromotionView(
                        viewModel.translationManager.translate("DRM_noMissedPromotion")
                    )
                }
            }

        }
    )
}
