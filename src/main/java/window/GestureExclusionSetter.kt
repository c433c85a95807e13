package window

import android.view.View

/** Sets the system gesture exclusion area of a view. */
internal interface GestureExclusionSetter {
    /**
     * Sizes are in the view's own coordinates, measured from its top-left corner.
     */
    fun setExclusionRects(composeView: View, w: Int, h: Int)
}
