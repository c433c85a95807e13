/*
 * Builds the Jetpack Compose views for a promotion list: one card per promotion, the empty-list
 * view, a section label with a divider, and the small parts these share. PromotionItem places its
 * parts in one ConstraintLayout and reads flags and texts from PromotionModel to decide which
 * parts appear. It hands the subscribe button to PromotionSubscribeButtonView and the long text to
 * PromotionDescription. PromotionDescription finds {name} placeholders, fills them from
 * promotion.toMap() and passes the pairs to AnnotateDescriptionString, which bolds each word that
 * held one. Translated texts fall back to an empty string when the helper or its result is null.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import java.util.Locale

import me.com.mitario.R
import me.com.mitario.domain.model.promotion.PromotionCurrentStatusType
import me.com.mitario.domain.model.promotion.PromotionListType
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.domain.model.promotion.PromotionStatusType
import me.com.mitario.domain.model.promotion.PromotionType
import me.com.mitario.ui.theme.nonuntuFamily
import me.com.mitario.ui.theme.error
import me.com.mitario.ui.theme.onBackground
import me.com.mitario.ui.theme.onPrimary
import me.com.mitario.ui.theme.onSecondary
import me.com.mitario.ui.theme.onSurface
import me.com.mitario.ui.theme.outline
import me.com.mitario.ui.theme.primary
import me.com.mitario.ui.theme.primaryVariant
import me.com.mitario.ui.theme.secondary
import me.com.mitario.ui.theme.secondaryVariant
import me.com.mitario.ui.theme.surface
import me.com.mitario.ui.theme.tint
import me.com.mitario.utils.TranslationHelper

/**
 * Reads the size through the state object, so a read during composition subscribes the caller to
 * later size changes.
 */
private fun getSize(size: MutableState<IntSize>) = size.value

/**
 * Writing a new size makes every composition that read it through getSize recompose; writing an
 * equal IntSize does not.
 */
private fun setSize(size: MutableState<IntSize>, value: IntSize) {
    size.value = value
}

/**
 * Shows the missed-rides line under a promotion, with the count put into the given template.
 */
@Composable
fun PromotionMissedRidesText(
    missedBy: Int,
    text: String,
) {
    // Every "%@" in the template is replaced, not only the first. For example, "missed by %@" with
    // 2 becomes "missed by 2". A template without "%@" is shown unchanged.
    val missedText = text.replace("%@", missedBy.toString())

    Text(
        text = missedText,
        modifier = Modifier.padding(top = 12.dp),
        style = TextStyle(color = Color(0xFFBCBCBC))
    )
}

/**
 * Draws a filled circle, used as the status dot and the button background.
 */
@Composable
fun Circle(color: Color, size: Dp) {
    // drawCircle with no radius or center fills the largest circle that fits the canvas, centered,
    // so the size argument sets the diameter.
    Canvas(
        modifier = Modifier.size(size),
        onDraw = {
            drawCircle(color = color)
        }
    )
}

/**
 * Draws a rounded 7dp track filled from the start to percent of its width with a horizontal
 * gradient. Percent is on a 0 to 100 scale, not 0 to 1.
 */
@Composable
fun LinearProgressBarWithGradient(percent: Float) {
    val gradientBrush = Brush.horizontalGradient(listOf(onPrimary, onSecondary))

    // Holds the measured track size in pixels. It starts at zero, so the first frame draws an
    // empty fill. After onSizeChanged stores the real size, the bar recomposes with the correct
    // width.
    val progressBarSize = remember {
        mutableStateOf(IntSize.Zero)
    }

    val density = LocalDensity.current

    // One modifier chain is shared by the track and the fill, so both get the same 8dp clip and
    // 7dp height and their rounded ends line up.
    val progressBarModifier = Modifier
        .clip(RoundedCornerShape(8.dp))
        .height(7.dp)

    Box(modifier = progressBarModifier
        .background(surface)
        .fillMaxWidth()
        .onSizeChanged { setSize(progressBarSize, it) }
    ) {
        // The fill width is the track width in dp divided by 100 and multiplied by percent. For
        // example, a 300dp track at 40 gives 3 × 40 = 120dp.
        Box(
            modifier = progressBarModifier
                .then(
                    Modifier.size(
                        width = with(density) { getSize(progressBarSize).width.toDp() } / 100 * percent,
                        height = with(density) { getSize(progressBarSize).height.toDp() }
                    )
                )
                .background(gradientBrush)
        )
    }
}

/**
 * Lays out one promotion card: a status image, an optional round label, a description or
 * completion time, a progress bar or rocket icon, a scrollable description, the time left, a
 * status line and the subscribe button. Each part is shown or hidden from PromotionModel flags.
 * onClick and translationManager are only passed through to the button and the status texts.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromotionItem(
    promotion: PromotionModel,
    onClick: ((promotion: PromotionModel) -> Unit)? = null,
    translationManager: TranslationHelper? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        shape = RoundedCornerShape(16.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // Every reference is created up front. Several parts link to rideIconLayout or
            // ridesDescription, so those anchors are shared between branches.
            val (
                rideIcon,
                rideIconLayout, ridesDescription,
                progressDescription, progressbar, promotionDescription,
                promotionTime,
                promotionMissedInfo,
                promotionMissedInfoIcon,
                promotionMissedInfoText,
                promotionNotCompeted,
                promotionStatus, promotionButton,
                promotionNotCompetedIcon, completedCount,
            ) = createRefs()

            // The 80dp image is linked to all four parent edges, so ConstraintLayout centers it in
            // the card, shifted by the 6dp top margin. The completed flag picks the drawable.
            Image(
                modifier = Modifier.constrainAs(rideIcon) {
                    top.linkTo(parent.top, margin = 6.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end, margin = 0.dp)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.value(80.dp)
                    width = Dimension.value(80.dp)
                },

                contentScale = ContentScale.None,
                painter = if (promotion.isCompleted) painterResource(id = R.drawable.ic_completed_promotion) else painterResource(
                    id = R.drawable.ic_ongoing_promotion
                ),
                contentDescription = ""
            )

            // Integer percent of completed over total. For example, 1 of 3 gives 100 / 3 = 33, so
            // 33.0. A null count, a null total or a zero total gives null, and the bar below then
            // uses 0.
            val completePercentage =
                ((promotion.completed?.toInt()?.times(100))?.let { completedTimes100 ->
                    promotion.total?.toInt()?.takeIf { it != 0 }?.let { completedTimes100 / it }
                })?.toFloat()

            // Turns off Material's minimum touch-target padding for the round label, so the 56dp
            // circle is not enlarged.
            CompositionLocalProvider(
                LocalMinimumTouchTargetEnforcement provides false,
            ) {
                // The round label and its rideIconLayout constraints exist only when
                // subscriptionButtonText is non-null.
                promotion.subscriptionButtonText?.let {
                    Box(
                        modifier = Modifier
                            .constrainAs(rideIconLayout) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end, margin = 0.dp)
                                bottom.linkTo(parent.bottom)
                                height = Dimension.value(56.dp)
                            }
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The branches are checked in order, so a completed promotion always gets
                        // onSecondary, even when the unsubscribe check would also match.
                        val backgroundColor = when {
                            promotion.isCompleted || promotion.isSubscribeButtonEnable() -> {
                                onSecondary
                            }

                            promotion.isUnSubscribedButton() -> {
                                primaryVariant
                            }

                            else -> {
                                surface
                            }
                        }

                        Circle(color = backgroundColor, size = 56.dp)

                        // The label is upper-cased with the device's default locale, so the result
                        // can differ between locales.
                        Text(
                            text = it.uppercase(Locale.getDefault()),
                            color = onBackground
                        )
                    }
                }
            }

            // Not-completed and start-soon promotions show the challenge description. A completed
            // one that is not start-soon shows its completion time instead. Both texts use the
            // ridesDescription reference, so only one of them is ever placed.
            if (promotion.isStartSoonPromotion() || promotion.isCompleted.not()) {
                promotion.challengeDescription?.let {

                    Text(modifier = Modifier.constrainAs(ridesDescription) {
                        top.linkTo(parent.top, margin = 12.dp)
                        start.linkTo(rideIconLayout.end, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.preferredWrapContent
                    },
                        text = it,
                        color = onSurface,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 17.sp,
                        style = TextStyle(fontSize = 13.sp, fontFamily = nonuntuFamily),
                    )
                }
            } else {
                promotion.completedTime?.let {
                    Text(
                        modifier = Modifier.constrainAs(ridesDescription) {
                            top.linkTo(parent.top, margin = 12.dp)
                            start.linkTo(rideIconLayout.end, margin = 16.dp)
                            end.linkTo(parent.end, margin = 16.dp)
                            width = Dimension.preferredWrapContent
                        },
                        text = it,
                        color = onBackground,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 11.sp,
                        style = TextStyle(
                            fontSize = 11.sp,
                            fontFamily = nonuntuFamily
                        )
                    )
                }
            }
            // A completed promotion with a non-blank achievements text shows the rocket icon in
            // place of the progress row.
            if (promotion.isCompleted && promotion.achievementsDescription.isNullOrBlank()
                    .not()
            ) {
                Image(
                    modifier = Modifier.constrainAs(promotionNotCompetedIcon) {
                        top.linkTo(parent.top, margin = 6.dp)
                        start.linkTo(rideIconLayout.end, margin = 45.dp)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.value(24.dp)
                        width = Dimension.value(24.dp)
                    },

                    contentScale = ContentScale.None,
                    painter = painterResource(id = R.drawable.ic_promotion_rocket_sign),
                    contentDescription = "",
                )
            } else {
                // The row stays in the layout even when empty. The bar is drawn only when a
                // challenge description exists, and a null percentage draws as 0.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(progressbar) {
                        top.linkTo(ridesDescription.bottom)
                        start.linkTo(rideIconLayout.end)
                        end.linkTo(parent.end)
                        width = Dimension.preferredWrapContent
                        height = Dimension.preferredWrapContent
                    }
                ) {
                    if (promotion.challengeDescription.isNullOrBlank().not()) {
                        LinearProgressBarWithGradient(
                            completePercentage ?: 0.0f
                        )
                    }
                }
            }

            // This line appears only with a non-blank challenge description. When completed, the
            // description itself is drawn struck through. Otherwise the challenge title is drawn,
            // and it may be absent, which leaves the text empty.
            if (promotion.challengeDescription.isNullOrBlank().not()) {

                val progressDes = buildAnnotatedString {
                    if (promotion.isCompleted) {
                        val challengeDescription = promotion.challengeDescription
                        withStyle(
                            SpanStyle(
                                textDecoration = TextDecoration.LineThrough,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            challengeDescription?.let {
                                // Each appended part ends with a space, so later text placed in
                                // the same string stays separated.
                                append("$it ")
                            }
                        }
                    } else {
                        val challengeTitle = promotion.challengeTitle
                        challengeTitle?.let {
                            append("$challengeTitle ")
                        }
                    }
                }
                Text(
                    modifier = Modifier
                        .constrainAs(progressDescription) {
                            top.linkTo(promotionStatus.bottom, margin = 12.dp)
                            start.linkTo(rideIconLayout.end)
                            end.linkTo(parent.end, margin = 12.dp)
                            width = Dimension.preferredWrapContent
                        },
                    text = progressDes,
                    color = onBackground,
                    fontWeight = if (promotion.isCompleted) FontWeight.Normal else FontWeight.Medium,
                    lineHeight = 17.sp,
                    style = TextStyle(fontSize = 13.sp, fontFamily = nonuntuFamily)
                )
            }

            // Shows the raw completed count under ridesDescription whenever it is non-null,
            // whatever the completion state.
            promotion.completed?.let {
                Text(
                    modifier = Modifier.constrainAs(completedCount) {
                        top.linkTo(ridesDescription.bottom, margin = 4.dp)
                        start.linkTo(rideIconLayout.end)
                        end.linkTo(parent.end, margin = 12.dp)
                        width = Dimension.preferredWrapContent
                    },
                    text = it.toString(),
                    color = onBackground,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 11.sp,
                    style = TextStyle(fontSize = 11.sp, fontFamily = nonuntuFamily)
                )
            }

            // The description box sits below promotionTime when completed, and below
            // ridesDescription otherwise, and fills the card down to its bottom. The vertical scroll
            // lets long text scroll inside the box rather than growing the card.
            if (promotion.isActivePromotion() || promotion.isCompleted) {
                // The scroll state is remembered, so the scroll offset survives recomposition as
                // long as this branch stays in the composition.
                val scrollState = rememberScrollState()

                Box(
                    modifier = Modifier
                        .constrainAs(promotionDescription) {
                            start.linkTo(rideIconLayout.end, margin = 16.dp)
                            end.linkTo(parent.end, margin = 16.dp)
                            top.linkTo(
                                if (promotion.isCompleted) promotionTime.bottom else ridesDescription.bottom,
                                margin = 12.dp
                            )
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                        .verticalScroll(scrollState),
                ) {
                    // PromotionDescription itself picks the achievements or the challenge text
                    // from the completed flag.
                    PromotionDescription(promotion)
                }
            }

            // The time-left text is pinned 16dp above the card bottom. The completed layout of the
            // description box anchors to its top.
            promotion.timeLeft?.let {
                Text(
                    modifier = Modifier.constrainAs(promotionTime) {
                        start.linkTo(rideIconLayout.end, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        width = Dimension.preferredWrapContent
                    },
                    text = it,
                    color = onBackground,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 13.sp,
                    style = TextStyle(fontSize = 13.sp, fontFamily = nonuntuFamily)
                )
            }

            // A MISSED status shows the missed-rides line only when both the count and its
            // template are present; otherwise nothing is shown. Any other status shows a colored
            // dot with a label.
            if (promotion.isShowPromotionStatus()) {
                promotion.currentStatus?.let {
                    if (it == PromotionCurrentStatusType.MISSED) {
                        promotion.missedByUntuList?.let { missedRides ->
                            promotion.missedByDescription?.let { missedRidesText ->
                                PromotionMissedRidesText(missedBy = missedRides, missedRidesText)
                            }
                        }
                    } else {
                        promotion.currentStatus?.let { currentStatus ->
                            val showDate = promotion.endDate

                            // The label is chosen in order: a promotion without a challenge gets
                            // one translated text; an ACTIVE one with an activation zone time gets
                            // another. Any other gets the status value, a space and endDate; a
                            // null endDate prints as the text null.
                            PromotionStatus(
                                status = when {
                                    promotion.hasChallenge.not() -> {
                                        translationManager?.translate("DRM_No_Payout") ?: ""
                                    }

                                    promotion.activationZoneTime != null && promotion.status == PromotionStatusType.ACTIVE -> {
                                        translationManager?.translate("DRM_Subscribed") ?: ""
                                    }

                                    else -> {
                                        "${currentStatus.value} $showDate"
                                    }
                                },
                                color = getCurrentStatusColor(currentStatus)
                            )
                        }
                    }

                }
            }

            // The padding sits before constrainAs, so it lies inside the constrained area and
            // keeps the button 10dp from the card's end and bottom edges.
            Box(
                modifier = Modifier
                    .padding(end = 10.dp, top = 16.dp, bottom = 10.dp)
                    .constrainAs(promotionButton) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.preferredWrapContent

                    },
            ) {
                PromotionSubscribeButtonView(promotion, onClick, translationManager)
            }

        }
    }
}

/**
 * Only the MISSED tab maps to onBackground. Every other tab, and null, maps to onSecondary.
 */
fun getListColor(tab: PromotionListType?): Color {
    return when (tab) {
        PromotionListType.MISSED -> onBackground
        else -> onSecondary
    }
}

/**
 * Maps the three known statuses to theme colors. Any other value gets Color.Unspecified.
 */
fun getCurrentStatusColor(currentStatus: PromotionCurrentStatusType): Color {
    return when (currentStatus) {
        PromotionCurrentStatusType.MISSED -> secondary
        PromotionCurrentStatusType.ACTIVE -> secondaryVariant
        PromotionCurrentStatusType.STARTING_SOON -> primary
        else -> Color.Unspecified
    }
}


/**
 * Works out the button's colors, icon, label and enabled state from the list type, the status and
 * the current status, then draws a 25dp-high button. The default is a disabled onSecondary button
 * with the translated subscribe label.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromotionSubscribeButtonView(
    promotionModel: PromotionModel,
    onClick: ((promotion: PromotionModel) -> Unit)? = null,
    translationManager: TranslationHelper?): Unit {
    var backgroundColor = onSecondary
    var textColor = Color.Unspecified
    var iconColor = Color.Unspecified
    var buttonIcon: Painter? = null
    var buttonText = ""
    var enableButtonClick = false
    if (translationManager != null) {
        buttonText = translationManager.translate("DRM_subscribe") ?: ""
    }
    // In the MISSED list the background is always primaryVariant. Only an ACTIVE status there adds
    // the icon and the subscribed label. The click is never enabled in that list, because the
    // SHOW_SUBSCRIBE check is only in the other branch.
    if (promotionModel.promotionListType == PromotionListType.MISSED) {
        backgroundColor = primaryVariant
        if (promotionModel.status == PromotionStatusType.ACTIVE) {
            buttonIcon =
                painterResource(R.drawable.ic_promotion_subscribed)
            buttonText = translationManager?.translate("DRM_subscribed") ?: ""
        }
    } else {
        // Outside the MISSED list, COMPLETED and ACTIVE get the same look: error background,
        // onSecondary icon and text, and the subscribed label. Only SHOW_SUBSCRIBE makes the
        // button clickable.
        if (promotionModel.status == PromotionStatusType.COMPLETED) {
            backgroundColor = error
            iconColor = onSecondary
            textColor = onSecondary
            buttonText = translationManager?.translate("DRM_subscribed") ?: ""
            buttonIcon =
                painterResource(R.drawable.ic_promotion_subscribed)
        } else if (promotionModel.status == PromotionStatusType.SHOW_SUBSCRIBE) {
            enableButtonClick = true
        } else if (promotionModel.status == PromotionStatusType.ACTIVE) {
            iconColor = onSecondary
            textColor = onSecondary
            buttonIcon =
                painterResource(R.drawable.ic_promotion_subscribed)
            backgroundColor = error
            buttonText = translationManager?.translate("DRM_subscribed") ?: ""
        }
    }

    // This runs after the branches above, so a MISSED current status always wins. It replaces the
    // background, resets the text and icon colors, and disables the click.
    if (promotionModel.currentStatus != null && promotionModel.currentStatus == PromotionCurrentStatusType.MISSED) {
        backgroundColor = onBackground
        textColor = Color.Unspecified
        iconColor = Color.Unspecified
        enableButtonClick = false
    }
    // An UN_SPECIFIED status makes the button fully transparent but keeps its space. Such a button
    // is also never enabled, since only SHOW_SUBSCRIBE enables it.
    val alpha =
        if (promotionModel.status != PromotionStatusType.UN_SPECIFIED) 1.0f else 0.0f
    // Without this, Material would pad the button up to its minimum touch size, and the 25dp
    // requiredHeight would not match the area it takes up.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false){
        Button(
            modifier = Modifier
                .requiredHeight(25.dp)
                .defaultMinSize(minWidth = 100.dp)
                .alpha(alpha),
            onClick = {
                if (onClick != null) {
                    // A null callback turns a tap into a no-op. The disabled background equals the
                    // enabled one, so the enabled state never changes the button's color.
                    onClick(promotionModel)
                }
            },
            shape = RoundedCornerShape(4.dp),
            enabled = enableButtonClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                disabledBackgroundColor = backgroundColor
            ),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                buttonIcon?.let { icon ->
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = iconColor
                    )
                }
                Text(
                    text = buttonText,
                    color = textColor
                )
            }
        }
    }
}

/**
 * Shows a ride-count sentence above a gradient bar and fills both from the same two counts.
 */
@Composable
fun LinearProgressBarWithTopDescription(
    completedRide: Int = 0, targetRides: Int = 0,
    text: String
) {
    // Hide the description and the bar when a ride count is negative
    val alpha = if (completedRide >= 0 && targetRides >= 0) 1.0f else 0.0f
    // Prefers "%@" when present, otherwise uses "@%". If the text has neither, it is shown
    // unchanged. For example, "%@ of %@ rides" with 2 and 5 becomes "2 of 5 rides".
    val key = if (text.contains("%@")) "%@" else "@%"
    // The first placeholder takes the completed rides, the remaining ones the target
    val description = text.replaceFirst(key, completedRide.toString()).replace(
        key,
        targetRides.toString()
    )

    Text(
        text = description,
        modifier = Modifier
            .padding(top = 8.dp)
            .alpha(alpha),
        color = onBackground,
        style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Light, fontFamily = nonuntuFamily)
    )
    Spacer(modifier = Modifier.height(4.dp))
    Box(modifier = Modifier.alpha(alpha)) {
        // Float division turns counts into a percent. For example, 2 of 5 gives 40; a zero target
        // gives an empty bar. With alpha 0 the bar stays hidden but still takes up its space.
        LinearProgressBarWithGradient(if (targetRides == 0) 0f else completedRide.toFloat() / targetRides * 100f)
    }
}

/**
 * Splits the text on single spaces and rebuilds it word by word. A word containing any key has all
 * matching keys replaced and is drawn bold in onSecondary. Every other word uses the regular tint
 * style. Every word, including the last, is followed by one space.
 */
@Composable
fun AnnotateDescriptionString(
    originalText: String,
    keyValuePairs: Map<String, String>,
) {
    // For example, "Earn {amount} now" with {amount}→25 gives "Earn " in regular style, "25 " in
    // bold and "now " in regular style. Punctuation attached to a placeholder, as in "{amount},",
    // is bolded with it.
    val annotatedText = buildAnnotatedString {
        // Split the original string by each space and iterate through each word
        originalText.split(" ").forEach { word ->
            var placeholderFound = false
            var replacedWord = word
            keyValuePairs.entries.forEach {
                // Check if the current word contains a placeholder
                if (word.contains(it.key)) {
                    placeholderFound = true
                    replacedWord = replacedWord.replace(it.key, it.value)
                }
            }

            if (placeholderFound) {
                // Apply a different style to the current word containing a placeholder
                withStyle(
                    style = SpanStyle(
                        color = onSecondary,
                        fontWeight = FontWeight.Bold,
                        fontSize = 17.sp,
                        fontFamily = nonuntuFamily
                    )
                ) {
                    append(replacedWord + " ")
                }
            }

            if (!placeholderFound) {
                // Apply the regular style to the current word not containing a placeholder
                withStyle(
                    style = SpanStyle(
                        color = tint,
                        fontWeight = FontWeight.Normal,
                        fontSize = 17.sp,
                        fontFamily = nonuntuFamily
                    )
                ) {
                    append(
                        word + " "
                    )
                }
            }
        }
    }

    Text(
        text = annotatedText,
    )
}

/**
 * Draws the achievements text when the promotion is completed, and the challenge text otherwise.
 * When that text is null, nothing is drawn.
 */
@Composable
fun PromotionDescription(promotion: PromotionModel) {
    val description =
        if (promotion.isCompleted) promotion.achievementsDescription
        else promotion.challengeDescription

    if (description != null) {
        val promotionValues = promotion.toMap()
        // For example, "Ride {count} for {amount}" splits into "Ride {count", " for {amount" and
        // "". The first two yield count and amount, and the empty piece is skipped because it has
        // no "{".
        val splitString = description.split("}")
        val placeholdersWithValues = hashMapOf<String, String>()

        if (splitString.isNotEmpty()) {
            splitString.forEach {
                // Take the placeholder name between "{" and "}"
                val substring = (it + "}").substringAfter("{", "").substringBefore("}", "")

                if (substring.isNotEmpty()) {
                    // Each "{name}" key maps to the value that toMap() gives for name. A name
                    // missing from the map gets the text null, because toString on a null value
                    // returns it.
                    placeholdersWithValues["{$substring}"] = promotionValues[substring].toString()
                }
            }
        }

        AnnotateDescriptionString(originalText = description, keyValuePairs = placeholdersWithValues)
    }
}

/**
 * A bold black heading followed by a 1dp divider.
 */
@Composable
fun MissedPromotionsLabelWithDivider(bottomPadding: Dp = 50.dp, text: String) {
    Row(
        modifier = Modifier
            .padding(top = 26.dp, bottom = bottomPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // Row measures the text first, so fillMaxWidth gives the divider only the width left after
        // the text and its 8dp start padding.
        Divider(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = outline
        )
    }
}


/**
 * A 7dp dot and a 13sp label, both in the same color, so the color from getCurrentStatusColor
 * marks the status twice.
 */
@Composable
fun PromotionStatus(status: String, color: Color) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Circle(color = color, size = 7.dp)

        Text(
            text = status,
            modifier = Modifier.padding(start = 4.dp),
            style = TextStyle(
                color = color,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = nonuntuFamily
            )
        )
    }
}

/**
 * Preview with a MISSED current status, which shows the missed-rides path. It also carries a long
 * text with repeated {placeholder} tokens.
 */
@Composable
@Preview
fun PromotionItemPreview2() {
    PromotionItem(
        PromotionModel(
            "offerName", "Congrats! Amazing Work",
            "challenge description challenge description",
            "Subscribed campaign and No Payout",
            "Subscribed and No Payout {placeholder} Subscribed and No Payout {placeholder} Subscribed and No Payout {placeholder} Subscribed and No Payout {placeholder} Subscribed and No Payout {placeholder} Subscribed and No Payout {placeholder}",
            1, 3, "25", "260",
            "2023-02-28 18:00:00",
            "2023-02-28 18:00:00",
            PromotionStatusType.ACTIVE,
            PromotionType.BONUS,
            PromotionCurrentStatusType.MISSED,
            "2023-02-22 12:00:00",
            true,
            null,
            PromotionListType.TODAY,
            "ENDS",
            "In 23hr 30min"
        )
    )
}

/**
 * Same data as the preview above but with an ACTIVE current status and a short placeholder text,
 * so the status dot and label path is drawn.
 */
@Composable
@Preview
fun PromotionItemPreviewSmallContent() {
    PromotionItem(
        PromotionModel(
            "offerName", "Congrats! Amazing Work",
            "challenge description challenge description",
            "Subscribed campaign and No Payout",
            "Subscribed and No Payout {placeholder} ",
            1, 3, "25", "260",
            "2023-02-28 18:00:00",
            "2023-02-28 18:00:00",
            PromotionStatusType.ACTIVE,
            PromotionType.BONUS,
            PromotionCurrentStatusType.ACTIVE,
            "2023-02-22 12:00:00",
            true,
            null,
            PromotionListType.TODAY,
            "ENDS",
            "In 23hr 30min"
        )
    )
}

@Composable
@Preview
fun NoPromotionPreview() {
    NoPromotionView(description = "No missed promotions")
}

/**
 * Wraps the empty view with 24dp above and 36dp below.
 */
@Composable
fun NoPromotionViewToday(text: String) {
    Box(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 36.dp),
    ) {
        NoPromotionView(text)
    }
}

/**
 * Centers the empty-list image with the given message 27dp below it.
 */
@Composable
fun NoPromotionView(description: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 23.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.ic_no_promotion), contentDescription = "")

        Text(
            text = description,
            modifier = Modifier.padding(top = 27.dp),
            style = TextStyle(
                color = onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = nonuntuFamily
            )
        )
    }
}
