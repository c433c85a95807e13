/*
 * Defines a start, stop, pause and resume lifecycle for location updates, with the implementation
 * chosen once at creation by XmsUtils.isPlayServicesAvailable.
 */
package app.location

import android.content.Context
import com.norvevik.XmsUtils
import location.FusedLocationUpdater

abstract class LocationUpdater {

    abstract fun start()

    abstract fun stop()

    abstract fun pause()

    abstract fun resume()

    companion object {
        /**
         * Create a [FusedLocationUpdater] when XmsUtils reports true for [context], else a [FallbackLocationUpdater].
         */
        fun create(
            context: Context,
            intervalInMilli: Long,
            fastestIntervalInMilli: Long,
            priority: Int,
            callback: LocationCallback,
        ): LocationUpdater =
            if (XmsUtils.isPlayServicesAvailable(context)) {
                // Interval, fastest interval, priority and callback are passed on only on this
                // path.
                FusedLocationUpdater(context, intervalInMilli, fastestIntervalInMilli, priority, callback)
            } else {
                // The fallback receives none of the arguments, including the callback.
                FallbackLocationUpdater()
            }
    }

}
