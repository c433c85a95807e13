/*
 * Excludes the view's whole w-by-h area from system gestures, starting at 0,0, and replaces any
 * earlier rects.
 */
package window

import android.graphics.Rect
import android.view.View

internal class SystemGestureExclusionSetter : GestureExclusionSetter {
    override fun setExclusionRects(composeView: View, w: Int, h: Int) {
        composeView.setSystemGestureExclusionRects(listOf(Rect(0, 0, w, h)))
    }
}
