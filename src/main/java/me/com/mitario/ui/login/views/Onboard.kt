/*
 * Builds the onboarding screen with Jetpack Compose: an app icon, a tagline, a login button, a
 * sign-up link and a version label, stacked in a full-screen white column. showOnboardScreen also
 * shows a blocking progress dialog, driven by the view model's loading LiveData, above that
 * content. showOnboardPreview renders the same content with null callbacks. The callbacks are
 * passed down as nullable lambdas and called with safe calls, so the content composables never
 * need the view model.
 */
package me.com.mitario.ui.login.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import me.com.mitario.R
import me.com.mitario.ui.login.LoginViewModel
import me.com.mitario.ui.theme.AppVersionColor
import me.com.mitario.ui.theme.OnBackground
import me.com.mitario.ui.theme.OnPrimary
import me.com.mitario.ui.theme.SignupTextColor
import me.com.mitario.ui.theme.UbuntuRegular

@Composable
fun showOnboardPreview() {
    // With both callbacks null, the login button and the sign-up link are still drawn and enabled,
    // but tapping them does nothing.
    showContent(null, null)
}

@Composable
fun showOnboardScreen(
    viewModel: LoginViewModel,
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit
) {
    // The dialog is composed before the content, yet as a Dialog it opens in its own window above
    // the screen. It adds nothing while loading is not true.
    showLoadingProgressBar(viewModel)
    showContent(onLoginClick, onSignupClick)
}

@Composable
fun showContent(onLoginClick: (() -> Unit)?, onSignupClick: (() -> Unit)?) {
    // Because the background comes before the padding, the 30dp bottom inset is still painted
    // white; only the children are pushed up.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
            .padding(bottom = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // This spacer and the one after the sign-up text have equal weight, so they split the
            // spare height evenly. That centres the icon-to-sign-up group vertically and keeps the
            // version label at the bottom.
            Spacer(Modifier.weight(1f))
            showAppIcon()
            showOnboardText()
            showLoginButton(onLoginClick)
            showSignUpText(onSignupClick)
            Spacer(Modifier.weight(1f))
            showAppVersion()
        }
    }
}

@Composable
fun showOnboardText() {
    Text(
        text = stringResource(R.string.drive_and_earn_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 26.dp),
        color = OnBackground,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = UbuntuRegular
        )
    )
}

@Composable
fun showLoginButton(onLoginClick: (() -> Unit)?) {
    // The button is always enabled, even when the callback is null; the safe call then turns a tap
    // into a no-op.
    Button(
        onClick = { onLoginClick?.invoke() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 26.dp, end = 18.dp, bottom = 26.dp),
        enabled = true,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = OnPrimary),
        contentPadding = PaddingValues(start = 18.dp, end = 18.dp)
    ) {
        Text(text = stringResource(R.string.login))
    }
}

@Composable
fun showSignUpText(onSignupClick: (() -> Unit)?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The Row wraps its content, so the Box's centre alignment centres the prompt and the link
        // together as one unit.
        Row {
            Text(
                text = stringResource(R.string.signup_text),
                style = TextStyle(
                    color = SignupTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = UbuntuRegular
                )
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = stringResource(R.string.signup),
                modifier = Modifier.clickable { onSignupClick?.invoke() },
                style = TextStyle(
                    color = OnPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = UbuntuRegular
                )
            )
        }
    }
}

@Composable
fun showAppIcon() {
    Image(
        painter = painterResource(R.drawable.ic_jeeny_driver_splash),
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth()
            .height(115.dp),
        alignment = Alignment.Center
    )
}

@Composable
fun showAppVersion() {
    // This 20dp adds to the outer Box's 30dp bottom padding, so the label sits 50dp above the
    // bottom edge.
    Row(modifier = Modifier.padding(bottom = 20.dp)) {
        // The version resource is a format string that takes the version name
        Text(
            text = String.format(stringResource(R.string.version), "21.5.7"),
            modifier = Modifier.fillMaxWidth(),
            color = AppVersionColor,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = UbuntuRegular
            )
        )
    }
}

@Composable
fun showLoadingProgressBar(viewModel: LoginViewModel) {
    // observeAsState with no initial value gives null until the LiveData holds a value, and the ==
    // true check treats null as not loading. Any change to loading recomposes this function and
    // shows or removes the dialog.
    val showDialog = viewModel.loading.observeAsState()
    if (showDialog.value == true) {
        // The dialog cannot be dismissed by the user; it goes away when loading ends
        Dialog(
            onDismissRequest = { showDialog.value },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The indicator has no progress value, so it spins indefinitely until loading turns
            // off.
            CircularProgressIndicator()
        }
    }
}
