/*
 * Supplies a stateless composable lambda that draws a white, full-width loading banner. An outer
 * Box centres a Row, and the Row shows an indeterminate CircularProgressIndicator tinted with
 * ColorPalette.background, followed by a black label read from string resources. Because this is a
 * property holding a lambda rather than a function, callers invoke it as loadingIndicator() or
 * pass it wherever a composable slot is expected.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import me.com.mitario.R
import me.com.mitario.ui.theme.ColorPalette
import androidx.compose.ui.res.stringResource

object PromotionScreenComposables {
    // Loading banner: progress spinner followed by the "load diagnose" text
    val loadingIndicator: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp)
                .width(80.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {

                        CircularProgressIndicator(
                            modifier = Modifier.padding(6.dp, 0.dp, 0.dp, 0.dp),
                            color = ColorPalette.background,
                        )
                        Text(text = stringResource(id = R.string.load_diagnose),
                                modifier = Modifier.padding(24.dp, 0.dp, 0.dp, 0.dp),
                                color = Color.Black,
                        )

                    })

            }
        )
    }
}
