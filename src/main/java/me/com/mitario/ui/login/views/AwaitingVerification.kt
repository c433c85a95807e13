package me.com.mitario.ui.login.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.com.mitario.R
import me.com.mitario.ui.ride.boardquestion.BoardQuestionEvent
import me.com.mitario.ui.stcpay.otp.STCPayOTViewModel
import me.com.mitario.ui.theme.AppFontFamily
import me.com.mitario.ui.theme.ButtonTextColor
import me.com.mitario.ui.theme.OnBackground
import me.com.mitario.ui.theme.PrimaryColor
import me.com.mitario.ui.theme.SignupTextColor
import me.com.mitario.utils.TranslationHelper

/**
 * The screen shown while the driver's number is verified by a call: the countdown to the next
 * try, a retry button that is enabled once the countdown has ended, the support call, and a
 * loading row while a request runs.
 */
@Composable
fun AwaitingVerificationScreen(
    onBackPressed: () -> Unit,
    onRetry: () -> Unit,
    onCallSupport: () -> Unit,
    viewModel: STCPayOTViewModel,
    translationHelper: TranslationHelper,
) {
    val countdown by viewModel.boardQuestion.collectAsState()
    val loading by viewModel.progressVisibility.observeAsState(false)
    // Set by the screen's fragment when the countdown has ended, cleared when the driver retries.
    val canRetry = viewModel.showProgressState.value

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "")
            }
            Text(
                text = translationHelper.translate("waiting_for_verification_title"),
                modifier = Modifier.padding(top = 24.dp),
                color = OnBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
            Text(
                text = translationHelper.translate("waiting_for_verification_description"),
                modifier = Modifier.padding(top = 12.dp),
                color = SignupTextColor,
                fontSize = 14.sp,
                fontFamily = AppFontFamily
            )
            val time = (countdown as? BoardQuestionEvent.TickEvent)?.time.orEmpty()
            if (!canRetry && time.isNotEmpty()) {
                Text(
                    text = translationHelper.translate("call_for_verification_in").replace("{s}", time),
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                    textAlign = TextAlign.Center,
                    color = OnBackground,
                    fontFamily = AppFontFamily
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = onRetry,
                enabled = canRetry,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor)
            ) {
                Text(text = translationHelper.translate("retry_verification"), color = ButtonTextColor)
            }
            TextButton(onClick = onCallSupport, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(text = translationHelper.translate("contact_customer_support"), color = PrimaryColor)
            }
        }
        if (loading) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).height(80.dp)
                    .background(Color.White).align(Alignment.Center)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(modifier = Modifier.padding(start = 6.dp), color = PrimaryColor)
                    Text(
                        text = stringResource(R.string.load_diagnose),
                        modifier = Modifier.padding(start = 24.dp),
                        color = OnBackground
                    )
                }
            }
        }
    }
}
