/*
 * Sends the app's Adjust events through one shared instance. initialize must run first: it stores
 * the device, telephony and preference helpers on the singleton, starts the SDK with a production
 * config and registers the lifecycle callbacks. Each public track method builds a default
 * parameter map (country, app version, driver id, advertising id, plus any extra pairs). It then
 * attaches that map as callback parameters to an AdjustEvent and sends it, printing any exception
 * instead of throwing it.
 */
package me.com.mitario.analytics.adjust

import android.app.Application
import android.telephony.TelephonyManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.BuildConfig
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import java.util.Locale

class AdjustTracking private constructor() {
    private var deviceUtil: DeviceUtil? = null
    private var telephonyManager: TelephonyManager? = null
    private var sharedPrefs: PreferenceStore? = null

    /**
     * Written from an IO coroutine and read on the caller's thread; Volatile makes a finished
     * fetch visible to later events.
     */
    @Volatile
    private var fetchedAdvertisingId: String? = null

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val lazyInstance = lazy { AdjustTracking() }

        fun getInstance(): AdjustTracking {
            return lazyInstance.value
        }

        fun initialize(
            application: Application,
            deviceUtil: DeviceUtil,
            telephonyManager: TelephonyManager,
            sharedPrefs: PreferenceStore
        ) {
            // Calling initialize again replaces the helpers on the same instance and runs the SDK
            // setup again.
            getInstance().apply {
                this.deviceUtil = deviceUtil
                this.telephonyManager = telephonyManager
                this.sharedPrefs = sharedPrefs
            }
            val env: String = AdjustConfig.ENVIRONMENT_PRODUCTION
            val logLevel: LogLevel = LogLevel.SUPRESS
            val config =
                AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", env)
            // To enable offline processing of events
            config.setEventBufferingEnabled(true)
            config.setLogLevel(logLevel)
            // To read the OAID on Huawei (HMS) builds
            if ("gms".contains("hms", true)) {
                AdjustOaid.readOaid(application)
            }
            // toLong throws NumberFormatException if a BuildConfig value is not a decimal number,
            // which aborts initialize before Adjust.onCreate runs.
            config.setAppSecret(
                1,
                BuildConfig.ADJUST_SECRET_1.toLong(),
                BuildConfig.ADJUST_SECRET_2.toLong(),
                BuildConfig.ADJUST_SECRET_3.toLong(),
                BuildConfig.ADJUST_SECRET_4.toLong()
            )
            Adjust.onCreate(config)
            // Because registration happens after onCreate, an activity that is already resumed is
            // not reported until its next resume.
            application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        }
    }

    /**
     * Keys are written in order, so an extra entry with the same key as a default, such as
     * country, overwrites the default value.
     */
    private fun getDefaultParameters(extra: Map<String, Any>? = null): Map<String, String> {
        val parameters: MutableMap<String, String> = HashMap()

        var advertisingID: String? = fetchedAdvertisingId
        // The advertising ID is fetched asynchronously and kept for later events; the stored value is used as a fallback
        if (advertisingID == null) {
            // Every call made while the field is still null starts its own fetch, so several early
            // events can launch overlapping coroutines; the last one to finish sets the field.
            CoroutineScope(Dispatchers.IO).launch {
                // If deviceUtil is null or the fetch yields null, the field stays null and the
                // next event tries again.
                fetchedAdvertisingId = deviceUtil?.fetchAdvertisingId()?.toString()
            }
        }

        // A blank value also triggers the fallback, so a fetched empty ID is replaced by the
        // stored preference.
        if (advertisingID.isNullOrBlank()) {
            advertisingID = sharedPrefs?.getValue("ADVERTISING_ID", "") as String
        }

        // Added only when the telephony manager reports a network country code, upper-cased with
        // the default locale; for example, "de" becomes "DE".
        telephonyManager?.networkCountryIso?.let { parameters[AdjustConstants.ParamKeys.COUNTRY] = it.uppercase(Locale.getDefault()) }

        parameters[AdjustConstants.ParamKeys.APP_VERSION] = "396"
        // Present only while DriverSessionState holds a session response.
        DriverSessionState.driverSessionResponse?.let { parameters[AdjustConstants.ParamKeys.DRIVER_ID] = it.driverId.toString() }

        parameters[AdjustConstants.ParamKeys.ADVERTISING_ID] = advertisingID.toString()
        // Each extra value is cast to String. A value of another type throws ClassCastException,
        // which the calling track method catches and prints, so that event is not sent.
        extra?.forEach { (key, value) -> parameters[key] = value as String }
        return parameters
    }

    /**
     * Each map entry becomes one Adjust callback parameter; a null map sends the event without
     * any.
     */
    private fun trackEvent(eventToken: String, parameters: Map<String, String>?) {
        val event = AdjustEvent(eventToken)
        parameters?.forEach { (key, value) -> event.addCallbackParameter(key, value) }
        // A failure inside the SDK call is printed and not rethrown, so the caller carries on.
        try {
            Adjust.trackEvent(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each parameterless track method pairs one token with the default parameters. Errors while
     * building the map are caught here, and the method returns Unit either way.
     */
    fun trackEventOne() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_1, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventTwo() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_2, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventThree() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_3, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventFour() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_5, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventFive() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_6, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventSix() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_4, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventSeven() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_9, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    /**
     * The reason travels under the key "reason" together with the default parameters.
     */
    fun trackEventWithReason(reason: String) =
        try {
            val reasonParam: MutableMap<String, Any> = HashMap()
            reasonParam[AdjustConstants.ParamKeys.REASON] = reason
            trackEvent(AdjustConstants.EventTokens.EVENT_11, getDefaultParameters(reasonParam))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventNine() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_8, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventTen() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_10, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    fun trackEventEleven() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_13, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    /**
     * true sends status "OTP succeeded" and false sends "OTP failed"; both go on EVENT_12.
     */
    fun trackOtpResult(success: Boolean) =
        try {
            val statusParam: MutableMap<String, Any> = HashMap()
            if (success) {
                statusParam[AdjustConstants.ParamKeys.STATUS] = AdjustConstants.StatusMessages.OTP_SUCCEEDED
            } else {
                statusParam[AdjustConstants.ParamKeys.STATUS] = AdjustConstants.StatusMessages.OTP_FAILED
            }
            trackEvent(AdjustConstants.EventTokens.EVENT_12, getDefaultParameters(statusParam))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    /**
     * Sends EVENT_7 with only the default parameters.
     */
    fun trackEventTwelve() =
        try {
            trackEvent(AdjustConstants.EventTokens.EVENT_7, getDefaultParameters())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
}
