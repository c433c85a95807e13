/*
 * Adapts the Google fused location client to the app's LocationUpdater and sends both fixes and
 * SecurityException failures to one callback. start only builds the request. resume subscribes to
 * continuous updates, pause asks once for the last known location, and stop unsubscribes. start
 * must run before resume because the request is a lateinit field.
 */
package location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import app.location.LocationUpdater

class FusedLocationUpdater(
    context: Context,
    private val intervalMillis: Long,
    private val fastestIntervalMillis: Long,
    private val mPriority: Int,
    private val mUpdateCallback: app.location.LocationCallback,
) : LocationUpdater() {
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    private lateinit var mLocationRequest: LocationRequest

    private val locationCallback: com.google.android.gms.location.LocationCallback =
        object : com.google.android.gms.location.LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // A batch without a last location is dropped silently rather than reported as an
                // error.
                locationResult.lastLocation?.let { mUpdateCallback.onLocation(it) }
            }
        }

    override fun start() {
        mLocationRequest = LocationRequest
            .create()
            .setInterval(intervalMillis)
            .setFastestInterval(fastestIntervalMillis)
            .setPriority(mPriority)
    }

    override fun stop() {
        removeUpdates()
    }

    /**
     * This leaves any running subscription active; it only triggers a one-time lookup whose
     * outcome goes through handleLastLocation.
     */
    override fun pause() {
        try {
            fusedClient.lastLocation.addOnCompleteListener { task: Task<Location> ->
                handleLastLocation(task)
            }
        } catch (e: SecurityException) {
            mUpdateCallback.onError(e)
        }
    }

    override fun resume() {
        try {
            // Updates are delivered on the calling thread's Looper; on a thread without one,
            // resume returns without a request or an error.
            val looper =
                Looper.myLooper() ?: return

            fusedClient.requestLocationUpdates(
                mLocationRequest,
                locationCallback,
                looper,
            )
        } catch (e: SecurityException) {
            mUpdateCallback.onError(e)
        }
    }

    fun removeUpdates() {
        try {
            fusedClient.removeLocationUpdates(locationCallback)
        } catch (e: SecurityException) {
            mUpdateCallback.onError(e)
        }
    }

    private fun handleLastLocation(value: Task<Location>) {
        // A failed task and a successful one with no cached location both end in the same generic
        // error.
        if (value.isSuccessful && value.result != null) {
            mUpdateCallback.onLocation(value.result!!)
        } else {
            mUpdateCallback.onError(RuntimeException("Failed to get location."))
        }
    }
}
