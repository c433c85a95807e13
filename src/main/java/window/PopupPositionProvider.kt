package window

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntRect

/**
 * An interface that can be used to calculate the screen offset at which the popup should appear.
 */
interface PopupPositionProvider {
    /**
     * Calculate the popup position
     *
     * @param anchorBounds Bounds of the anchor.
     * @param windowSize Size of the current window bounds
     * @param layoutDirection The [LayoutDirection] of the popup
     * @param popupContentSize Size of the content within the popup
     * @return The offset for the popup
     */
    fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long,
    ): Long
}
