/*
 * Draws a subscribe button's content: an optional 10dp icon followed by bold 13sp text. Values and
 * colors are read from mutable holders at draw time, and invoke forwards to drawButton so an
 * instance can be called like a function.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import me.com.mitario.ui.theme.nonuntuFamily

/**
 * drawing button content
 */

class PromotionSubscribeButtonContent(
    private val buttonIcon: Ref.ObjectRef<Painter?>,
    private val buttonText: Ref.ObjectRef<String>,
    private val textColor: Ref.LongRef,
    private val iconColor: Ref.LongRef
) {

    /**
     * Every call reads each holder's current element. Changing a holder does not by itself
     * schedule recomposition.
     */
    @Composable
    fun drawButton(rowScope: RowScope) {
        // The icon is optional, the text is always drawn
        buttonIcon.element?.also {
            // The colors are packed Compose color bits stored as a Long, and toULong passes the
            // same bits to the Color constructor.
            Icon(
                it, "", Modifier.size(10.dp), Color(iconColor.element.toULong())
            )
        }
        Text(
            buttonText.element, Modifier.padding(start = 4.dp),
            Color(textColor.element.toULong()),
            style = TextStyle(
                fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = nonuntuFamily
            )
        )
    }

    @Composable
    operator fun invoke(p1: RowScope) {
        drawButton(p1)
    }
}
