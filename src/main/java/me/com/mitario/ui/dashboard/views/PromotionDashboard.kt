/*
 * Draws a clickable dashboard card for one promotion: a coloured vertical stripe, a fixed
 * promotion icon, and a column with a translated title beside the promotion's time and a
 * description below. The description arrives as a template, and PromotionTextFormatter fills it
 * from the PromotionModel before display. The title comes from TranslationHelper and is blank when
 * no helper is given. A preview composable renders the card with sample data and no helper.
 */
package me.com.mitario.ui.dashboard.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.com.mitario.R
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.ui.theme.nonuntuFamily
import me.com.mitario.ui.theme.onError
import me.com.mitario.ui.theme.onSecondary
import me.com.mitario.ui.theme.onSurface
import me.com.mitario.utils.PromotionTextFormatter
import me.com.mitario.utils.TranslationHelper

/**
 * A caller that passes no onClick still gets a clickable card whose click does nothing, because
 * the lambda is always installed and only the callback call is null-safe. The opt-in is required
 * because the Material Card overload that takes onClick is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromotionDashboard(
    promotion: PromotionModel,
    description: String,
    onClick: (() -> Unit)? = null,
    translationManager: TranslationHelper?
) {
    Card(
        onClick = { onClick?.invoke() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child, which gives the stripe's
        // fillMaxHeight a concrete height so the stripe spans the whole text column.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max),
        ) {
            // Used only as a 10dp-wide coloured bar, not as a separator line.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(10.dp),
                color = onSecondary,
            )
            Image(
                painter = painterResource(R.drawable.ic_promotion_active),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp)
            )
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, top = 14.dp, end = 12.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Elvis operator gives an empty title whenever no translation helper is
                // supplied, as in the preview.
                val title = translationManager?.translate("DRM_checkPromotionScreen") ?: ""

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // fillMaxWidth takes all the width left after the title, and TextAlign.Center
                    // centres the time inside that space, so where the time sits depends on the
                    // title's length.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = promotion.time,
                        style = TextStyle(
                            color = onSurface,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = nonuntuFamily
                        ),
                        textAlign = TextAlign.Center
                    )
                }
                // Placeholders in the description, such as {target_rides} and {incentive} in the
                // preview, are replaced from the promotion before display. The result is capped at
                // two lines with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
                    text = PromotionTextFormatter.replacePlaceholders(description,promotion),
                    style = TextStyle(
                        color = onError,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = nonuntuFamily
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PromotionPreview() {
    // Only time is set on the model, so every other field keeps its default, and the null helper
    // leaves the title empty.
    PromotionDashboard(
        promotion = PromotionModel(time = "2d ago"),
        description = "مشاوير {target_rides}  ر.س عند اكمال {incentive} ضمان دخل",
        translationManager = null
    )
}
