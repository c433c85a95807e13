/*
 * Sets up the driver app process: onCreate runs startup initialization, registers one receiver for
 * connectivity, location-provider and block-state broadcasts, starts analytics SDKs, and requests
 * remote config when online. Broadcasts are turned into RideOfferState events on the shared
 * DriverEventFlow or into notifications. When remote config later reports a service state, it is
 * checked against the current area, and selected remote values are copied into PreferenceStore.
 * The lateinit dependencies must hold values before onCreate reaches initAdvertisingID, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package me.com.mitario

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.analytics2.EmbraceTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvevik.service.NotificationTokenProvider
import compat.CompatSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.analytics.adjust.AdjustTracking
import me.com.mitario.analytics.clevertap.CleverTapTracking
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.domain.manager.RideOfferState
import me.com.mitario.remoteconfig.RemoteConfigCallback
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.remoteconfig.ServiceStateRC
import me.com.mitario.remoteconfig.ServiceStateValidator
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.DriverEventFlow
import me.com.mitario.utils.LogUtils
import me.com.mitario.utils.NotificationHelper
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.TranslationHelper
import startup.StartupInitializer

class DriverApplication : BaseDriverApplication(), RemoteConfigCallback {

    lateinit var dbManager: DBManager
    lateinit var event: DriverEventFlow
    lateinit var deviceUtil: DeviceUtil
    lateinit var telephonyManager: TelephonyManager
    lateinit var sharedPref: PreferenceStore
    lateinit var translationManager: TranslationHelper
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Set when a connectivity or provider broadcast is accepted and cleared when its coroutine
     * finishes, so broadcasts arriving in between are dropped rather than queued.
     */
    private var receiverBusy = false
    private val connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE"
    var mode = 2
    var isEnabled = true

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val actionLocation = "android.location.PROVIDERS_CHANGED"
            if ((intent.action == connectivityAction || intent.action == actionLocation) && !receiverBusy) {
                receiverBusy = true
                // The outer check already limits the action to the two known values, so this test
                // only picks the branch; a provider change emits Idle when GPS is on, otherwise
                // Active.
                if (intent.action.contains(actionLocation)) {
                    CoroutineScope(Dispatchers.Default).launch {
                        if (deviceUtil.isGpsEnabled(context))
                            event.emitEvent(RideOfferState.Idle)
                        else
                            event.emitEvent(RideOfferState.Active)
                        receiverBusy = false
                    }
                } else {
                    // A connectivity change emits Loading when the device is online and Error when
                    // it is offline.
                    CoroutineScope(Dispatchers.Default).launch {
                        if (deviceUtil.isOnline(context))
                            event.emitEvent(RideOfferState.Loading)
                        else
                            event.emitEvent(RideOfferState.Error)
                        receiverBusy = false
                    }
                }
            }
            // Block-state broadcasts bypass receiverBusy; both outcomes pass id 1, with translated
            // texts chosen by the BLOCK extra, defaulting to false when the extra is missing.
            if (intent.action == "ACTION_BLOCK_STATE") {
                val blocked = intent.getBooleanExtra("BLOCK", false)
                if (blocked) {
                    val title = translationManager.translate("driver_block_title")
                    val desc = translationManager.translate("driver_block_content")
                    // A null receiver context falls back to the application context.
                    NotificationHelper.showNotification(1, title, desc, context ?: applicationContext)
                } else {
                    val title = translationManager.translate("attention_please")
                    val desc = translationManager.translate("ride_un_block_title")
                    NotificationHelper.showNotification(1, title, desc, context ?: applicationContext)
                }
            }
        }
    }

    /**
     * An empty remote value leaves the stored URL untouched, but the raw remote string is still
     * returned; the default passed to getValue only matters for the comparison.
     */
    private fun syncRatingServiceUrl(): String {
        val url = RemoteConfigProvider.getString("rating_service_url")
        if (url.isNotEmpty()) {
            val current = sharedPref.getValue("RATING_BASE_URL", "https://feedback.rides.example/api")
            if (current != url) sharedPref.putValue("RATING_BASE_URL", url)
        }
        return url
    }

    /**
     * Copies the remote flag into the local key whenever they differ, so a false remote value also
     * overwrites a true local one.
     */
    private fun syncLoginWithConnect() {
        val enableLoginWithConnect = RemoteConfigProvider.getBoolean("enable_login_with_jeeny_connect")
        val localValue = sharedPref.getValue("enable_login_with_otp_phase1", false)
        if (localValue != enableLoginWithConnect) {
            sharedPref.putValue("enable_login_with_otp_phase1", enableLoginWithConnect)
        }
    }

    /**
     * Runs the advertising-ID lookup on the IO dispatcher, so onCreate does not wait for it.
     */
    private fun initAdvertisingID() {
        CoroutineScope(Dispatchers.IO).launch {
            deviceUtil.fetchAdvertisingId()
        }
    }

    private fun startTracking() {
        if (EmbraceTracker.fetchEnabled()) {
            EmbraceTracker.start(this)
        }
    }

    private fun registerConnectivityReceiver() {
        val intentFilter = IntentFilter()
        val actionLocation = "android.location.PROVIDERS_CHANGED"
        intentFilter.addAction(connectivityAction)
        intentFilter.addAction(actionLocation)
        intentFilter.addAction("ACTION_BLOCK_STATE")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering ACTION_BLOCK_STATE, while system
        // broadcasts such as connectivity changes still arrive.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun syncProfileConfigUrl(): String {
        val url = RemoteConfigProvider.getString("configs_file_url")
        if (url.isNotEmpty()) {
            val current = sharedPref.getValue("PROFILE_CONFIG_URL", "https://public-access.rides.example/static-content/settings/{v}/configs.json")
            if (current != url) sharedPref.putValue("PROFILE_CONFIG_URL", url)
        }
        return url
    }

    /**
     * Same rule as syncRatingServiceUrl: write only a non-empty value that differs from the stored
     * one.
     */
    private fun syncConnectServiceUrl(): String {
        val url = RemoteConfigProvider.getString("jeeny_connect_service_url")
        if (!url.isNullOrEmpty()) {
            val current = sharedPref.getValue("DEEWAN_BASE_URL", "https://connect.rides.example/connect-service/api/v1")
            if (current != url) sharedPref.putValue("DEEWAN_BASE_URL", url)
        }
        return url
    }

    private fun syncConnectServiceUrlV2() {
        val url: String = RemoteConfigProvider.getString("jeeny_connect_service_url_v2")
        if (!url.isNullOrEmpty()) {
            val current = sharedPref.getValue("DEEWAN_BASE_URL_V2", "https://connect.rides.example/connect-service/api/v2")
            if (current != url) sharedPref.putValue("DEEWAN_BASE_URL_V2", url)
        }
    }

    /**
     * Validation is skipped when no area is set, but every URL and flag sync still runs, even for
     * a null state.
     */
    override fun onServiceStateReceived(state: ServiceStateRC?) {
        DriverSessionState.area?.let {
            ServiceStateValidator.validateService(state, it, sharedPref)
        }
        syncLoginWithConnect()
        syncConnectServiceUrl()
        syncConnectServiceUrlV2()
        syncRatingServiceUrl()
        syncProfileConfigUrl()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code reached from StartupInitializer.init can already use the
        // companion instance.
        instance = this
        StartupInitializer.init(this)
        CompatSettings.setEnabled(true)
        initAdvertisingID()
        registerConnectivityReceiver()
        AdjustTracking.initialize(this, deviceUtil, telephonyManager, sharedPref)
        CleverTapTracking.getInstance().init(this, deviceUtil, sharedPref)
        startTracking()
        dbManager.observerDBChanges()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        LogUtils.noop()
        NotificationTokenProvider.fetchToken(dbManager, this)
        // Remote config is requested only if the device is online at creation, so an offline start
        // does not reach onServiceStateReceived from here.
        if (deviceUtil.isOnline(this)) {
            RemoteConfigProvider.fetchConfig(true, this)
        }
    }

    /**
     * Process-wide state: instance throws if read before onCreate, and sActive is changed only
     * through setActive.
     */
    companion object {
        lateinit var instance: DriverApplication
        private var sActive = false

        fun setActive(active: Boolean) {
            sActive = active
        }

        fun isActive(): Boolean {
            return sActive
        }

        fun openMainIfInactive(context: Context) {
            if (!isActive()) {
                val intentForMain = Intent(context, MainActivity::class.java)
                // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP reuses an
                // existing MainActivity by clearing activities above it.
                intentForMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intentForMain)
            }
        }
    }
}
