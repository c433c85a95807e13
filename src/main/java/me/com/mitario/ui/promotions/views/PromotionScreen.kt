/*
 * Shows the promotion screen: a toolbar, the tab layout, a toast for each message the view model
 * emits, and a modal loading dialog while the view model reports loading. promotionScreen builds
 * the screen from the other parts. showLoadingDialog watches loadingLiveData and wraps
 * loadingDiagnoseView in a Dialog while that value is true.
 */
package me.com.mitario.ui.promotions.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import me.com.mitario.R
import me.com.mitario.ui.promotions.PromotionViewModel
import me.com.mitario.ui.theme.primaryVariant

@Composable
fun showLoadingDialog(
    viewModel: PromotionViewModel
) {
    // observeAsState turns the LiveData into Compose state, so each new value recomposes this
    // function and adds or removes the dialog.
    val shouldShowDialog = viewModel.loadingLiveData.observeAsState()
    // Only an explicit true shows the dialog; false, or null before the LiveData has any value,
    // keeps it hidden.
    if(shouldShowDialog.value == true) {
        // The dialog can be closed neither by back press nor by a click outside
        Dialog(
            {
                shouldShowDialog.value
            }, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            { loadingDiagnoseView() }
        )
    }

}

@Composable
fun promotionScreen(viewModel: PromotionViewModel, onBackPressed: () -> Unit) {
    val localContext: Context = LocalContext.current
    Column {
        // The heading is the text the translation manager returns for this key, and onBackPressed
        // is passed straight on to ComposeToolbar.
        ComposeToolbar(
            viewModel.translationManager.translate("DRM_promotionHeading"),
            onBackPressed
        )
        Box {
            TabLayout(viewModel)
            showLoadingDialog(viewModel)
            // Keyed on Unit, the effect starts once when the screen enters composition and is not
            // restarted on recomposition. Collection runs until the screen leaves composition,
            // which cancels it, and it keeps using the context read at first composition.
            LaunchedEffect(Unit) {
                viewModel.messageFlow.collect(
                    ToastFlowCollector(
                        localContext
                    )
                )
            }
        }
    }
}

@Composable
fun loadingDiagnoseView() {
    // Padding comes before background, so the white rounded card is inset 12dp on each side: full
    // width minus 24dp, 80dp tall, with its row centred inside.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .height(80.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
        Alignment
            .Center
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    24.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                Modifier
                    .padding(
                        6.dp, 0.dp,
                        0.dp,
                        0.dp
                    ),
                primaryVariant
            )
            Text(
                stringResource(R.string.load_diagnose),
                Modifier
                    .padding(
                        24.dp, 0.dp, 0.dp, 0.dp
                    ), Color.Black
            )
        }
    }

}
