/*
 * Composable helpers for text, a snackbar and clicks that screens share. AddText draws a
 * full-width centered line of text only when the string is non-null, with padding, color and font
 * from the caller. CenteredSnack shows one snackbar when it enters composition and places it at
 * the bottom center of the screen. UnderlinedText draws a clickable underlined label in a fixed
 * font and color. singleClick wraps a callback so rapid repeats are dropped.
 */
package me.com.mitario.ui.composeutil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.com.mitario.R
import me.com.mitario.ui.theme.onSecondary
import me.com.mitario.ui.theme.ubuntuFamily

@Composable
fun AddText(
    stringText: String?,
    startPadding: Dp,
    topPadding: Dp,
    endPadding: Dp,
    bottomPadding: Dp,
    colorResourceId: Int,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    fontWeight: FontWeight
) {
    // A null string renders nothing and takes no space.
    if (stringText != null) {
        // fillMaxWidth lets TextAlign.Center center the text across the whole width inside the
        // padding.
        Text(
            text = stringText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = bottomPadding
                ),
            style = TextStyle(
                color = colorResource(colorResourceId),
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun CenteredSnack(message: String, duration: SnackbarDuration = SnackbarDuration.Short) {
    // remember keeps the same host state across recompositions, so the snackbar being shown is not
    // lost.
    val state = remember { SnackbarHostState() }
    // The Unit key runs the effect once, on entering composition; a later message change does not
    // show a new snackbar.
    LaunchedEffect(Unit) {
        state.showSnackbar(message = message, duration = duration)
    }

    // Holds the plain float 24, which is turned back into dp for the snackbar's start and end
    // padding.
    val snackbarPadding = 24.dp.value

    // The column fills the screen with a bottom arrangement, so the snackbar sits at the bottom
    // center, inset 16 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ) {
        SnackbarHost(hostState = state) { snackbarData ->
            Snackbar(
                snackbarData = snackbarData,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = snackbarPadding.dp, end = snackbarPadding.dp),
                actionOnNewLine = false,
                backgroundColor = colorResource(R.color.grey13),
                contentColor = Color.White
            )
        }
    }
}

@Composable
fun UnderlinedText(text: String, onTextClick: (() -> Unit)?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = buildAnnotatedString {
                // Only the appended text carries the underline span.
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(text)
                }
            },
            modifier = Modifier.clickable {
                // With a null callback the text still takes clicks but does nothing.
                onTextClick?.invoke()
            },
            style = TextStyle(
                color = onSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ubuntuFamily
            )
        )
    }
}

// Wraps onClick so that it runs at most once per second.
fun singleClick(onClick: () -> Unit): () -> Unit {
    // Each singleClick call captures its own timestamp. Starting at 0 lets the first click always
    // pass.
    var latest: Long = 0
    return {
        val now = System.currentTimeMillis()
        // Example: with clicks at 5000, 5600 and 6000 ms, the 5000 click runs, 5600 is dropped
        // (600 < 1000) and 6000 runs.
        if (now - latest >= 1000) {
            onClick()
            // The timestamp updates only when onClick runs, so a dropped click does not extend the
            // wait.
            latest = now
        }
    }
}
