/*
 * Gathers device and app facts for the rest of the app: an identifier, push and advertising
 * tokens, Play services status, version code, last location as JSON, screen diagonal, build
 * fields, connectivity, GPS state and emulator or root signs. It also opens settings screens. Most
 * methods read through the Application passed to the constructor. The IMEI override and both token
 * calls also use the shared PreferenceStore, and the location comes from the process-wide
 * DriverSessionState. No method keeps state between calls, so they can be called in any order.
 */
package me.com.mitario.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.norvevik.XmsUtils
import me.com.mitario.data.datasource.local.DriverSessionState
import org.json.JSONObject
import com.google.android.gms.common.GoogleApiAvailability
import java.io.File
import kotlin.math.sqrt

class DeviceUtil(
    private val application: Application,
    private val prefs: PreferenceStore,
    private val telephonyManager: TelephonyManager
) {

    private val latitudeKey = "latitude"
    private val longitudeKey = "longitude"

    /**
     * From Android Q on, only ANDROID_ID is used; on older versions an IMEI is tried first and
     * ANDROID_ID fills in when it is null, for example when READ_PHONE_STATE is denied.
     */
    fun getDeviceId(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getAndroidId()
        } else {
            getImei() ?: getAndroidId()
        }
    }

    @SuppressLint("HardwareIds")
    private fun getImei(): String? {
        if (ActivityCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            return null
        }

        // A non-empty IMEI stored under the IMEI preference wins over the hardware value, but only
        // after the permission check has passed.
        val imeiBySettings = prefs.getValue("IMEI", "") as String
        if (imeiBySettings.isNotEmpty()) {
            return imeiBySettings
        }

        return telephonyManager.deviceId
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId() = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    suspend fun getXmsToken(): String {
        return XmsUtils.getToken(application, prefs)
    }

    suspend fun fetchAdvertisingId(): String = XmsUtils.getAdvertisingID(application, prefs)

    /**
     * Returns the availability code from GoogleApiAvailability, where 0 means Play services are
     * usable.
     */
    fun getServiceAvailability(): Int {
        return try {
            val instance = GoogleApiAvailability.getInstance()
            instance.isGooglePlayServicesAvailable(application)
        } catch (t: Throwable) {
            // 1 is reported when the availability check itself fails
            return 1
        }
    }

    /**
     * If the package info cannot be read, the null version code becomes the string "null" rather
     * than an empty string.
     */
    fun getAppVersionCode(): String {
        return application.packageName?.let {
            application.packageManager?.getPackageInfo(it, 0)
        }?.versionCode.toString()
    }

    /**
     * Produces {"latitude":"..","longitude":".."} with both coordinates as strings, or an empty
     * string when no location has been recorded yet.
     */
    fun getLocationJson(): String {
        return DriverSessionState.lastLocation?.let {
            JSONObject()
                .put(latitudeKey, it.latitude.toString())
                .put(longitudeKey, it.longitude.toString()).toString()
        } ?: ""
    }

    /**
     * Divides the pixel diagonal by densityDpi to get an approximate diagonal in inches: 1080 x
     * 1920 at 480 dpi gives sqrt(1166400 + 3686400) ≈ 2202.9, and dividing by 480 gives about
     * 4.59.
     */
    fun getScreenSize(): String? {
        return application.resources?.displayMetrics?.run {
            val x = widthPixels * widthPixels
            val y = heightPixels * heightPixels

            (sqrt((x + y).toDouble()) / densityDpi).toString()
        }
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getDevice(): String {
        return Build.DEVICE
    }

    fun isOnline(context: Context?): Boolean {
        return context?.let {
            NetworkUtils.isOnline(it)
        } ?: false
    }

    fun isNetworkAvailable(context: Context?): Boolean = isOnline(context)

    fun isGpsEnabled(context: Context?): Boolean {
        return (context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    @SuppressLint("HardwareIds")
    fun isEmulator(): Boolean {
        val androidId = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        return Build.PRODUCT == "sdk" || Build.PRODUCT == "google_sdk" || androidId == null
    }


    /**
     * && binds tighter than ||, so test-keys and the su binary are ignored on an emulator, while
     * Superuser.apk counts everywhere.
     */
    fun isRooted(): Boolean {
        val buildTags = Build.TAGS;
        return (!isEmulator() && buildTags != null && buildTags.contains("test-keys") ||
                File("/system/app/Superuser.apk").exists() ||
                (!isEmulator() && File("/system/xbin/su").exists()))
    }

    fun openSettings(activity: Activity, settingFlag: String) {
        Intent(settingFlag).run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(this)
        }
    }

    /**
     * Falls back to the main settings screen when no activity handles the developer settings
     * action; NEW_TASK is required because the start comes from the application context rather
     * than an activity.
     */
    fun openDeveloperSettings() {
        Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).also {
            if (it.resolveActivity(application.packageManager) != null) {
                application.applicationContext.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                application.applicationContext.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    /** Checks whether the app's external files directory has at least [size] bytes free. */
    fun hasFreeSpace(context: Context, size: Long): Boolean {
        // Reports false when the external files directory is unavailable; exactly size bytes free
        // still counts as enough.
        return context.getExternalFilesDir(null)?.freeSpace?.let {
            it >= size
        } ?: false
    }
}
