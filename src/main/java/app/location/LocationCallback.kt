/*
 * Receiver given to LocationUpdater.create for location fixes and errors.
 */
package app.location

import android.location.Location

interface LocationCallback {

    fun onLocation(location: Location)

    fun onError(exception: Exception)
}
