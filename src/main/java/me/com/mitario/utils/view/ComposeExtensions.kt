/*
 * Shows Compose content as a modal bottom sheet over a whole Activity by adding a ComposeView to
 * the root content view. The two public extensions find that root and pass it to addContentToView.
 * That function builds the ComposeView, wraps onClose so it runs once, and attaches the view.
 * BottomSheetWrapper starts the sheet hidden and opens it on first composition. The content, the
 * back button and the scrim all close through animateHideBottomSheet, and once the sheet is hidden
 * again the wrapper removes its own view from the parent.
 */
package me.com.mitario.utils.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.com.mitario.utils.view.composeutils.BottomSheetUIWrapper

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BottomSheetWrapper(
    wrapWithBottomSheetUI: Boolean,
    parent: ViewGroup,
    composeView: ComposeView,
    content: @Composable (() -> Unit) -> Unit,
    onClose: () -> Unit,
) {
    // This scope is tied to this composition and runs the hide animations launched from callbacks
    // and the back handler.
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    rememberCoroutineScope()
    // Tells the initial Hidden state, which must open the sheet, apart from a Hidden state reached
    // after closing, which must remove the view.
    var isSheetOpened by remember { mutableStateOf(false) }

    ModalBottomSheetLayout(
        sheetBackgroundColor = Color.White,
        sheetContent = {
            if (wrapWithBottomSheetUI) {
                BottomSheetUIWrapper(
                    onClose = onClose,
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = modalBottomSheetState,
                    content = {
                        content.invoke(
                            { animateHideBottomSheet(coroutineScope, modalBottomSheetState, onClose) }
                        )
                    }
                )
            } else {
                // The content gets a callback that closes the sheet with the same animation as the
                // back button.
                content.invoke(
                    { animateHideBottomSheet(coroutineScope, modalBottomSheetState, onClose) }
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
    ) {}

    // Consumes back presses for as long as this composable is composed, so back hides the sheet
    // instead of reaching the Activity.
    BackHandler {
        animateHideBottomSheet(coroutineScope, modalBottomSheetState, onClose)
    }

    // Opens the sheet on first composition; removes the view once it has been hidden again
    LaunchedEffect(modalBottomSheetState.currentValue) {
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                if (isSheetOpened) {
                    parent.removeView(composeView)
                    onClose()
                } else {
                    isSheetOpened = true
                    modalBottomSheetState.show()
                }
            }
            else -> {}
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun animateHideBottomSheet(
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    onClose: () -> Unit,
) {
    // The isVisible check turns repeated close requests on a hidden sheet into no-ops. onClose
    // runs only after hide() returns, so it is skipped if the animation is interrupted.
    coroutineScope.launch {
        if (modalBottomSheetState.isVisible) {
            modalBottomSheetState.hide()
            onClose.invoke()
        }
    }
}

private fun addContentToView(
    wrapWithBottomSheetUI: Boolean,
    viewGroup: ViewGroup,
    content: @Composable (() -> Unit) -> Unit,
    onClose: () -> Unit,
) {
    val context = viewGroup.context
    val composeView = ComposeView(context)
    // A swipe or a scrim tap closes the sheet without back or the close action; every close ends
    // in the removal of the view, which reports it too. onClose runs once either way.
    var isClosed = false
    val closeOnce = { if (!isClosed) { isClosed = true; onClose() } }

    composeView.setContent {
        BottomSheetWrapper(
            wrapWithBottomSheetUI,
            viewGroup,
            composeView,
            content,
            closeOnce
        )
    }
    // Adding the view starts composition. The view stays attached until the LaunchedEffect in
    // BottomSheetWrapper removes it.
    viewGroup.addView(composeView)
}

// Extension functions for Activity and Fragment
fun Activity.showBottomSheetInActivity(
    wrapWithBottomSheetUI: Boolean = false,
    content: @Composable (() -> Unit) -> Unit,
    onClose: () -> Unit,
) {
    // The cast throws if the content root is not a ViewGroup.
    val viewGroup = findViewById<View>(android.R.id.content) as ViewGroup
    addContentToView(
        wrapWithBottomSheetUI,
        viewGroup,
        content,
        onClose
    )
}

/**
 * The parameter order differs from the Activity version, so here the trailing lambda is the
 * content, not onClose.
 */
fun Fragment.showBottomSheetInFragment(
    wrapWithBottomSheetUI: Boolean = false,
    onClose: () -> Unit,
    content: @Composable (() -> Unit) -> Unit,
) {
    // Uses the host Activity's root, so the sheet covers the whole screen and not just the
    // fragment's view. requireActivity throws if the fragment is not attached.
    val viewGroup = requireActivity().findViewById<View>(android.R.id.content) as ViewGroup
    addContentToView(
        wrapWithBottomSheetUI,
        viewGroup,
        content,
        onClose
    )
}
