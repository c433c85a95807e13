/*
 * Sends Adjust analytics events that carry callback parameters about the current driver and the
 * device's network country. The companion's initialize configures the Adjust SDK with a production
 * environment, an app secret and event buffering, then registers activity callbacks.
 * Adjust.onCreate there sets up the SDK that trackEvent later calls into. Each public trackEvent
 * method builds a fresh parameter map and passes it, with its own fixed event token, to the
 * private trackEvent, which forwards it to Adjust. Errors are caught at both levels.
 */
package me.com.mitario.tracking.adjust

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import java.util.HashMap
import java.util.Locale
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.managers.DriverManager
import me.com.mitario.utils.ErrorReporter

class AdjustTracking private constructor() {


    companion object {

        /**
         * Built lazily on first access; the private constructor makes this the only way to get an
         * instance.
         */
        val instance: AdjustTracking by lazy { AdjustTracking() }


        const val secretKeyA = 0L
        const val secretKeyB = 0L
        const val secretKeyC = 0L
        const val secretKeyD = 0L

        fun initialize(application: Application) {
            var logLevel: LogLevel = LogLevel.SUPRESS

            // The token comes from a string resource, and events always go to the production
            // environment whatever the build type.
            val config  = AdjustConfig(application, application.getString(R.string.adjust_token), AdjustConfig.ENVIRONMENT_PRODUCTION);
            // Registers secret id 1 with the four key parts declared above, passed as they are.
            config.setAppSecret(1,  secretKeyA,  secretKeyB,  secretKeyC,  secretKeyD)
            config.setLogLevel(logLevel)
            // With buffering on, the SDK may hold events and send them in batches rather than one
            // by one.
            config.setEventBufferingEnabled(true)
            Adjust.onCreate(config)
            // Registered last, after the SDK already has its config.
            application.registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
        }
    }

    /**
     * A key is added only when its value is non-null, so with no current driver and no telephony
     * service the map holds just app_version.
     */
    private fun buildTrackingParams(): Map<String, String> {
        val params = HashMap<String, String>()

        val driver = DriverManager.getInstance().getCurrentDriver()
        val telephonyManager = EasyApp.getInstance()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        //add driverId to params
        if (driver != null) {
            driver.id?.let {
                params.put("driver_id", it)
            }
            //add phone to params
            driver.phone?.let {
                params.put("phone", it)
            }
            //add email to params
            driver.email?.let {
                params.put("email", it)
            }
        }

        if (telephonyManager != null) {
            //add country to params
            telephonyManager.networkCountryIso?.let {
                // Upper-cased with the default locale, e.g. "de" becomes "DE"; an empty ISO string
                // is still stored as "".
                params.put("country", it.toUpperCase(Locale.getDefault()))
            }

        }

        // A fixed literal, not read from the build.
        params.put("app_version", "311")


        return params
    }

    /**
     * Each map entry becomes one callback parameter, and a null map sends the event bare.
     * Exceptions from Adjust.trackEvent are printed and swallowed, so the callers' ErrorReporter
     * only sees failures from building the params or the event.
     */
    private fun trackEvent(eventToken: String, customParams: Map<String, String>?) {
        val event = AdjustEvent(eventToken)
        if (customParams != null) {
            for ((key, value) in customParams) {
                event.addCallbackParameter(key, value)
            }
        }
        try {
            Adjust.trackEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The public trackEvent methods differ only in their event token; each wraps its call so a
     * failure is reported instead of thrown to the caller.
     */
    fun trackEventOne() {
        try {
            trackEvent("qjrz3y", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }

    fun trackEventTwo() {
        try {
            trackEvent("un7q3k", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }

    fun trackEventThree() {
        try {
            trackEvent("qquzh6", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }

    fun trackEventFour() {

        try {
            trackEvent("h3jit6", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }

    fun trackEventFive() {
        try {
            trackEvent("tkh8i4", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }

    fun trackEventSix() {
        try {
            trackEvent("20bb3u", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }

    fun trackEventSeven() {
        try {
            trackEvent("2b5fdx", buildTrackingParams())
        } catch (e: Exception) {
            ErrorReporter.of(e).report()
        }
    }
}
