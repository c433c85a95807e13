package me.com.mitario.utils

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Connectivity and device-state checks shared by the services and screens.
 */
object NetworkUtils {

    /** True when the active network can reach the internet. A null context counts as offline. */
    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isOnline(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isOnline(context)

    /** Tells the driver, with a short message, when the device is offline. */
    @JvmStatic
    fun checkNetwork(context: Context) {
        if (!isOnline(context)) {
            android.widget.Toast.makeText(context, me.com.mitario.R.string.error_conection, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /** True while one of this app's processes is in the foreground. */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    @JvmStatic
    fun isScreenLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    /** True when the app's external files directory has at least [size] bytes free. */
    @JvmStatic
    fun hasFreeSpace(context: Context, size: Long): Boolean =
        context.getExternalFilesDir(null)?.freeSpace?.let { it >= size } ?: false

    /** The Play services status code; 0 means available. */
    @JvmStatic
    fun getPlayServicesStatus(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
}
