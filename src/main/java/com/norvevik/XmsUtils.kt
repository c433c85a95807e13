/*
 * Static helpers around Google Play services and Firebase: starting the Maps SDK only when Play
 * services report success, converting between the Maps LatLng and LatLng2, and fetching the
 * advertising ID and push token as suspending calls. Both suspending helpers return an empty
 * string instead of a failure, and only the advertising ID is also written to preferences.
 */
package com.norvevik

import geo.LatLng2
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import me.com.mitario.utils.PreferenceStore
import com.google.android.gms.common.GoogleApiAvailability

object XmsUtils {
    /**
     * Initialize google map SDKs.
     */
    @JvmStatic
    fun initializeMaps(context: Context) {
        // Exceptions from the availability check or the SDK start are printed and swallowed, so
        // map setup problems never reach the caller.
        try {
            if (isPlayServicesAvailable(context)) {
                MapsInitializer.initialize(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Here, we are checking if the device supports Playstore Services
     */
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean {
        val xmsAvailability = GoogleApiAvailability.getInstance()
        // a status of 0 means the services are available
        return xmsAvailability.isGooglePlayServicesAvailable(context) == 0
    }

    fun LatLng.toCoordinates(): LatLng2 {
        return LatLng2(latitude, longitude)
    }

    suspend fun getAdvertisingID(
        application: Application, prefs: PreferenceStore
    ): String {
        // The blocking identifier lookup runs on the IO dispatcher while the caller suspends at
        // await until it yields a value.
        val deferredJob = CoroutineScope(Dispatchers.IO).async {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
                // A null ID becomes an empty string, and that empty string is still stored under
                // ADVERTISING_ID.
                val adId = adInfo.id ?: ""
                prefs.putValue("ADVERTISING_ID", adId)
                adId
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        return deferredJob.await()
    }

    /**
     * The push registration token, or an empty string when it can't be had.
     */
    suspend fun getToken(application: Application, prefs: PreferenceStore): String =
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                // Resumes once when the task completes: a failed task gives an empty string, and a
                // successful task with a null result gives an empty string too.
                continuation.resume(if (it.isSuccessful) it.result.orEmpty() else "")
            }
        }

    fun LatLng2.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}
