/*
 * Passes sensor angles to orientationChanged, but only while the device can detect orientation.
 */
package app.orientation

import android.content.Context
import android.view.OrientationEventListener

internal open class DeviceOrientationListener(context: Context) : OrientationEventListener(context) {
    /**
     * Must be assigned before the first event arrives, or the access throws.
     */
    lateinit var orientationChanged: (Int) -> Unit

    override fun onOrientationChanged(rotation: Int) {
        if (canDetectOrientation()) {
            orientationChanged.invoke(rotation)
        }
    }
}
