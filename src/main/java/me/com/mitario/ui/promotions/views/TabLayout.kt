/*
 * Draws the promotions tab strip and the screen beneath it, all driven by the view model's tab
 * index LiveData. That one observed index sets the highlighted tab, where the indicator sits, each
 * label's color and which screen is composed below. Tapping a tab passes its position to
 * selectTab, and the view recomposes whenever the observed index changes.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import me.com.mitario.ui.promotions.PromotionViewModel
import me.com.mitario.ui.theme.onBackground
import me.com.mitario.ui.theme.onError

@Composable
fun TabLayout(viewModel: PromotionViewModel) {

    // observeAsState with no initial value gives null until the LiveData holds a value, so the !!
    // uses below need a value to be set before the first composition.
    val tabIndex = viewModel.tabIndexLiveData.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The indicator looks up tabPositions with the same index, so the index must lie within
        // the range of viewModel.tabs.
        TabRow(
            selectedTabIndex = tabIndex.value!!,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[tabIndex.value!!]),
                    height = TabRowDefaults.IndicatorHeight * 1.5f,
                    color = onError
                )
            },
            divider = {
                Divider(
                    Modifier
                        .defaultMinSize(10.dp)
                        .height(1.dp)
                        .fillMaxWidth(), color = MaterialTheme.colors.surface
                )
            },
        ) {
            // Tab positions follow the order of viewModel.tabs, and each title goes through
            // translate before it is shown.
            viewModel.tabs.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value!! == index,
                    onClick = { viewModel.selectTab(index) },
                    modifier = Modifier.background(Color.Transparent),
                    text = {
                        Text(
                            viewModel.translationManager.translate(title),
                            color = if (tabIndex.value == index) onError else onBackground
                        )
                    },
                    selectedContentColor = onError,
                    unselectedContentColor = onBackground
                )
            }
        }
        // Only indices 0 and 1 have content, so any other index shows the tab row alone. For
        // example, a third tab at index 2 would highlight but leave the area below empty.
        when (tabIndex.value) {
            0 -> TodayScreen(viewModel)
            1 -> UpcomingScreen(viewModel)
        }
    }
}
