/*
 * Draws the sheet's top block: a small black-tinted icon with a bold title below it. Tapping the
 * icon closes the sheet. Because hide is a suspending call, it cannot run directly inside the
 * click lambda, so it is launched on the scope the caller supplies.
 */
package me.com.mitario.core.compose.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.com.mitario.ui.theme.ubuntuFamily

@Composable
internal fun header(
    imageResourceId: Int,
    title: String,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 18.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = imageResourceId),
            contentDescription = "",
            modifier = Modifier
                .clickable {
                    // hide suspends until the sheet's hide animation finishes. Launching it on the
                    // caller's scope ties the animation to that scope's lifetime.
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }
                .size(15.dp),
            colorFilter = ColorFilter.tint(Color.Black)
        )
        // The title sits 16dp below the 15dp icon, in the app's ubuntu font at 13sp.
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = ubuntuFamily,
            fontSize = 13.sp
        )
    }
}
