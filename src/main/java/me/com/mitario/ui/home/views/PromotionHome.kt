/*
 * Shows a tappable one-row banner for the current promotion, which it reads from a StateFlow so
 * the row recomposes whenever a new PromotionModel is emitted. It picks the achievements text once
 * the promotion is completed and the challenge text otherwise. It fills that text's placeholders
 * through PromotionTextFormatter and lays out an icon, the text and a forward arrow in a
 * ConstraintLayout. A preview composable builds a sample ACTIVE promotion and a rounded,
 * translucent surface.
 */
package me.com.mitario.ui.home.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.com.mitario.R
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.domain.model.promotion.PromotionStatusType
import me.com.mitario.ui.promotions.views.flipForRtl
import me.com.mitario.ui.theme.nonuntuFamily
import me.com.mitario.ui.theme.onError
import me.com.mitario.utils.PromotionTextFormatter

@Composable
fun PromotionHome(activePromotion: StateFlow<PromotionModel>, onClick: (() -> Unit)?) {
    // collectAsState keeps a subscription while this composable is in composition, and each
    // emitted value triggers a recomposition with the latest promotion.
    val promotion by activePromotion.collectAsState()
    // Only COMPLETED selects achievementsDescription, and every other status uses
    // challengeDescription; a COMPLETED promotion with a null achievements text therefore shows
    // nothing, even if it has a challenge text.
    val description = when {
        promotion.status == PromotionStatusType.COMPLETED -> promotion.achievementsDescription
        else -> promotion.challengeDescription
    }

    // When the chosen text is null or empty, no row, icon or click target is emitted at all.
    if (!description.isNullOrEmpty()) {
        // The whole padded row takes taps; with a null onClick the row still reacts to a tap but
        // no handler runs.
        ConstraintLayout(
            modifier =
                Modifier.fillMaxWidth()
                    .clickable { onClick?.invoke() }
                    .padding(12.dp),
        ) {
            // These three references let the text be placed between the icon and the arrow.
            val (icon, text, arrow) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ic_promotion_active),
                contentDescription = "",
                modifier =
                    Modifier.constrainAs(icon) {
                        // Linking both top and bottom to the parent centres the icon vertically.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
            )

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_forward_promotion),
                contentDescription = "",
                modifier =
                    Modifier.flipForRtl()
                        .constrainAs(arrow) {
                            // The arrow sits at the end edge and is centred vertically.
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
            )

            // The formatter receives the whole promotion, so it can use any model field as a
            // placeholder value.
            Text(
                text = PromotionTextFormatter.replacePlaceholders(description, promotion),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = nonuntuFamily,
                ),
                modifier =
                    Modifier.constrainAs(text) {
                        // The 8dp margins keep a gap on each side of the text, next to the icon
                        // and the arrow.
                        start.linkTo(icon.end, 8.dp)
                        end.linkTo(arrow.start, 8.dp)
                        // The text is linked only at the top, so it is top-aligned rather than
                        // centred like the two images.
                        top.linkTo(parent.top)
                        // The width is the space left between the icon and the arrow, so a long
                        // description wraps and then ends in an ellipsis after two lines.
                        width = Dimension.fillToConstraints
                    },
            )
        }
    }
}

@Composable
internal fun ActivePromotionPreview() {
    // The sample uses the ACTIVE status, so a row built from it would show challengeDescription.
    val type = PromotionStatusType.ACTIVE
    val promotion = MutableStateFlow(
        PromotionModel(
            challengeTitle = "challengeTitle",
            challengeDescription = "Get 20JD after completing 10 rides in a week week week",
            achievementTitle = "achievementTitle",
            achievementsDescription = "Get 20JD after completing 10 rides in a week week week",
            status = type,
        )
    )
    // The surface is clipped to 10dp rounded corners and uses onError at 60 percent opacity.
    Surface(
        modifier = Modifier.clip(RoundedCornerShape(10.dp)),
        color = onError.copy(alpha = 0.60f),
        content = {},
    )
}
