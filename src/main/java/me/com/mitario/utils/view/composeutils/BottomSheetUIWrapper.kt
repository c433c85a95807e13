/*
 * Wraps bottom-sheet content in a full-width white panel with rounded top corners, and overlays a
 * close button in its top-end corner. The content is pushed 25dp down so the button does not sit
 * on top of it. Tapping the button launches a coroutine on the caller's scope that hides the sheet
 * and then calls onClose.
 */
package me.com.mitario.utils.view.composeutils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetUIWrapper(
    onClose: () -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    // Clipping comes before background so the white fill takes the rounded shape; in the other
    // order the corners would be square.
    Box(
        modifier = Modifier.wrapContentHeight().fillMaxWidth()
            .clip(shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color.White)

    ) {
        Box(modifier = Modifier.padding(top = 25.dp)) {
            content()
        }
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClickedClose = {
                // Hide the sheet first, then notify the caller
                coroutineScope.launch {
                    // A tap while the sheet is already hidden does nothing, so onClose is not
                    // called for it.
                    if (modalBottomSheetState.isVisible) {
                        modalBottomSheetState.hide()
                        // hide() suspends, so this runs only after hide() returns.
                        onClose.invoke()
                    }
                }
            }
        )
    }
}
