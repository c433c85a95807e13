/*
 * Reports the screen's orientation from the rotation of a display that is looked up once from the
 * given context when the object is built.
 */
package app.display

import android.content.Context
import android.view.Surface
import app.orientation.Orientation

open class ScreenOrientation(context: Context) {
    @JvmField
    val display = DisplayHelper.getDisplay(context)

    open fun currentOrientation(): Orientation {
        // Rotation 0, and any value not listed, falls to portrait normal.
        return when (display.rotation) {
            Surface.ROTATION_90 -> Orientation.Landscape.Normal
            Surface.ROTATION_180 -> Orientation.Portrait.Reverse
            Surface.ROTATION_270 -> Orientation.Landscape.Reverse
            else -> Orientation.Portrait.Normal
        }
    }
}
