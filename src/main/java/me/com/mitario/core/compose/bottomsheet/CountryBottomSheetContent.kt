/*
 * Builds the scrollable body of a modal bottom sheet for picking a country: an optional header
 * item, then one row per country, each followed by a divider. The header is shown only when
 * state.iconRes is set, and it is aligned by state.style. The sheet state and coroutine scope are
 * passed through unchanged to header and content so they can work with the same sheet. Selection
 * is reported through onCountrySelected, which is handed to each row.
 */
package me.com.mitario.core.compose.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import me.com.mitario.data.datasource.local.models.Country
import bottomsheet.BottomSheetViewState

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CountryBottomSheetContent(
    onCountrySelected: (Country) -> Unit,
    state: BottomSheetViewState,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    title: String,
    countryList: List<Country>
) {
    LazyColumn(content = {
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = state.style
            ) {
                // When iconRes is null, no header is drawn, but the empty Column still takes up
                // the first list item.
                state.iconRes?.let {
                    header(
                        imageResourceId = it,
                        title = title,
                        sheetState = sheetState,
                        coroutineScope = coroutineScope
                    )
                }
            }
        }
        items(countryList.toList()) { country ->
            content(
                onCountrySelected = onCountrySelected,
                country = country,
                sheetState = sheetState,
                coroutineScope = coroutineScope
            )
            // A divider follows every country, including the last one, with 5dp above it and 15dp
            // below it, inset 16dp on both sides.
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 15.dp),
                color = Color.LightGray,
                thickness = 1.dp,
                startIndent = 0.dp
            )
        }
    })

}
