package me.com.mitario.utils

import android.content.Context
import android.content.Intent
import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.pubnub.PubNubService
import me.com.mitario.pubnub.RideOfferSubscriber
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity

/**
 * Logout user from the current device
 */
class LogoutUtil(
    private val pubnubRideManager: RideOfferSubscriber,
    private val driverManager: DriverManager,
    private val positionManager: PositionManager,
    private val dataStoreManager: DataStoreManager,
    private val dbManager: DBManager
) {
    /**
     * True when either the provider flag or the "mockLocation" extra marks the fix as mocked; a
     * null location counts as not mocked.
     */
    fun isMockLocation(location: Location?): Boolean {
        @Suppress("DEPRECATION") val isMockSettingOn =
            location?.extras?.getBoolean("mockLocation") ?: false
        @Suppress("DEPRECATION")
        return location?.isFromMockProvider == true || isMockSettingOn
    }

    fun isFakeGpsAllowed(): Boolean {
        val data = driverManager.driver
        // False when no driver is loaded, so fake GPS is denied by default.
        return data?.isFakeGpsAllowed == true
    }

    /**
     * Set when logout starts and cleared once the cleared session has been written, so fixes that
     * arrive while the service is stopping do not start a second logout.
     */
    @Volatile
    private var loggingOut = false

    fun isLoggingOut(): Boolean = loggingOut

    fun logout(toSplash: Boolean, context: Context) {
        loggingOut = true
        // Services stop first, then stored data is cleared, and only then is the next screen
        // started.
        stopServices(context)

        val intent: Intent = if (toSplash) {
            Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start the splash; CLEAR_TOP drops
                // activities above an existing one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            MainActivity.newIntent(context)
        }
        dbManager.clearDB()
        dataStoreManager.clear()
        context.startActivity(intent)
    }

    fun stopServices(context: Context) {
        pubnubRideManager.unsubscribe("waiting-ride")
        // Stop publishing position's job
        positionManager.cancelPublishPositionJob()
        // Stop the location tracking and PubNub services
        context.stopService(Intent(context, LocationTrackingService::class.java))
        context.stopService(Intent(context, PubNubService::class.java))

        // Clear the session token and persist the updated session
        val entity = DriverSessionState.driverSessionResponse?.apply { this.sessionToken = null }
        // The write is fire-and-forget on a new scope, so stopServices returns before the session
        // is persisted.
        CoroutineScope(Dispatchers.Default).launch {
            entity?.let { dbManager.updateDriverSession(it) }
            loggingOut = false
        }
    }
}
