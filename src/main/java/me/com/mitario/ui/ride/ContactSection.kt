/*
 * Draws the ride contact bar, a white full-width row of call, message and WhatsApp buttons
 * separated by thin grey dividers. ContactSection picks which buttons appear from the phone number
 * and a remote config flag. ContactButton draws each one as a flat icon-and-label button that
 * passes taps to the caller's lambda.
 */
package me.com.mitario.ui.ride

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.com.mitario.R
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.ui.theme.AppFontFamily
import me.com.mitario.ui.theme.getPrimary
import me.com.mitario.utils.TranslationHelper

@Composable
@OptIn(ExperimentalMaterialApi::class)
@Preview
fun ContactButton(
    @DrawableRes drawableRes: Int,
    stringRes: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // elevation = null removes the shadow. contentColor Gray tints the icon, while the label keeps
    // the primary colour set in its own style. The icon has no content description, so only the
    // label describes the action.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        elevation = null,
        colors = ButtonDefaults
            .buttonColors(
                backgroundColor = Color.White,
                contentColor = Color.Gray
            ),
        content = {
            Icon(
                painter = painterResource(id = drawableRes),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringRes,
                modifier = Modifier.padding(2.dp, 4.dp, 0.dp, 0.dp),
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = getPrimary(), fontSize = 15.sp)
            )
        }
    )
}

@Composable
fun ContactSection(
    callClicked: () -> Unit,
    messageClicked: () -> Unit,
    whatsappClicked: () -> Unit,
    phoneNumber: String?,
    translationManager: TranslationHelper,
) {
    // The flag is read on every composition of ContactSection, and when it is false the WhatsApp
    // button is never shown.
    val whatsappEnabled = RemoteConfigProvider.getBoolean("whatsapp_enable")

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
    ) {
        // The call button and its trailing divider need a phone number; with a null or empty
        // number, message is the only button.
        if (!phoneNumber.isNullOrEmpty()) {
            ContactButton(
                R.drawable.ic_call_grey,
                translationManager.translate("call"),
                Modifier.weight(1f),
                onClick = callClicked
            )
            Divider()
        }
        // Weights split the row width left after the 1 dp dividers. With only call and message,
        // call gets 1/2.5 = 40% and message 60%. With all three, the shares are 1 : 1.5 : 1.6 out
        // of 4.1.
        ContactButton(
            R.drawable.ic_messge_gry,
            translationManager.translate("message"),
            Modifier.weight(1.5f),
            onClick = messageClicked
        )
        // The divider comes before the WhatsApp button, so it appears only when that button does.
        if (whatsappEnabled && !phoneNumber.isNullOrEmpty()) {
            Divider()
            ContactButton(
                R.drawable.ic_whatsapp,
                translationManager.translate("whatsapp"),
                Modifier.weight(1.6f),
                onClick = whatsappClicked
            )
        }
    }
}
@Preview
@Composable
fun Divider(){
    // Padding comes before background, so the grey fill covers only the 35 dp inner height. The
    // spacer is 47 dp tall and 1 dp wide.
    Spacer(
        modifier = Modifier
            .width(1.dp)
            .padding(0.dp, 6.dp, 0.dp, 6.dp)
            .background(Color.LightGray)
            .height(35.dp)
    )
}
