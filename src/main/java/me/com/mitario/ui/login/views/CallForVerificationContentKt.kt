/*
 * Shows a translated call-for-verification label on a rounded drawable only while the given
 * StateFlow holds true, and forwards taps on it to onClick.
 */
@file:JvmName("CallForVerificationContentKt")

package me.com.mitario.ui.login.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.StateFlow

import me.com.mitario.R
import me.com.mitario.ui.theme.ButtonTextColor
import me.com.mitario.utils.TranslationHelper

@Composable
fun CallForVerificationButton(
    showCallForVerificationButton: StateFlow<Boolean>,
    translationManager: TranslationHelper,
    onClick: () -> Unit,
) {
    // Collecting the flow as state recomposes this function on every change, so the button appears
    // or vanishes as the flow flips.
    val showCallForVerificationButton by showCallForVerificationButton.collectAsState()
    if (showCallForVerificationButton) {
        // With wrapContentSize and FillBounds, the background drawable stretches to whatever size
        // the padded text needs.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .paint(
                    painter = painterResource(R.drawable.bg_round_btn),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.Center
        ) {
            // Because clickable comes before padding in the modifier chain, the padded area around
            // the text also takes taps.
            Text(
                text = translationManager.translate("call_for_verification"),
                modifier = Modifier
                    .clickable { onClick() }
                    .padding(start = 13.dp, end = 13.dp, top = 5.dp, bottom = 5.dp),
                color = ButtonTextColor
            )
        }
    }
}
