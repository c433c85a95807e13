package window

import android.view.View

/** A no-op implementation of [GestureExclusionSetter]. */
internal class NoOpGestureExclusionSetter : GestureExclusionSetter {
    /**
     * Leaves system gestures untouched, so nothing is excluded for the view.
     */
    override fun setExclusionRects(composeView: View, w: Int, h: Int) = Unit
}
