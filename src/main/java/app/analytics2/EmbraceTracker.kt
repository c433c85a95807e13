/*
 * Wraps the Embrace SDK so that every logging and event call passes through one switch read from
 * remote config. start always starts the SDK, but the other calls do nothing until fetchEnabled
 * has returned true.
 */
package app.analytics2

import android.content.Context
import io.embrace.android.embracesdk.Embrace
import me.com.mitario.remoteconfig.RemoteConfigProvider

object EmbraceTracker {

    /**
     * Starts false and changes only in fetchEnabled, so calls made before that are dropped.
     */
    private var enabled = false

    fun start(context: Context) {
        Embrace.getInstance().start(context)
    }

    fun fetchEnabled(): Boolean = RemoteConfigProvider.getBoolean("enable_embrace").also { enabled = it }

    fun endAppStartup() {
        if (enabled) Embrace.getInstance().endAppStartup()
    }

    fun setUserIdentifier(userId: String?) {
        if (enabled) {
            // A null id is sent as an empty string because of orEmpty.
            Embrace.getInstance().setUserIdentifier(userId.orEmpty())
        }
    }

    fun logBreadcrumb(message: String) {
        if (enabled) {
            Embrace.getInstance().logBreadcrumb(message)
        }
    }

    fun logBreadcrumbWithTag(tag: String, message: String) {
        if (enabled) {
            // The tag and message become one breadcrumb; for example, tag "Ride" and message
            // "start" give "Ride: start".
            Embrace.getInstance().logBreadcrumb("$tag: $message")
        }
    }

    fun startEvent(
        eventName: String = "",
        key: String? = null,
        internal: Boolean = false,
        properties: Map<String, Any>? = null
    ) {
        if (enabled) {
            Embrace.getInstance().startEvent(eventName, key, internal, properties)
        }
    }

    /** A log line with its properties, kept with the session. */
    fun logEvent(eventName: String, properties: Map<String, Any>? = null) {
        if (enabled) {
            Embrace.getInstance().logInfo(eventName, properties)
        }
    }

    /** A moment that starts and ends at once. */
    fun sendEvent(eventName: String, properties: Map<String, Any>? = null) {
        // Start and end use the same name and properties, with the key left null both times, so
        // the pair matches. When the switch is off, both calls do nothing.
        startEvent(eventName = eventName, properties = properties)
        endEvent(eventName = eventName, properties = properties)
    }

    fun endEvent(
        eventName: String = "",
        key: String? = null,
        properties: Map<String, Any>? = null
    ) {
        if (enabled) {
            Embrace.getInstance().endEvent(eventName, key, properties)
        }
    }
}
