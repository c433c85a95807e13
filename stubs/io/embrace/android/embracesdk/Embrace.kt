// Stand-in for the Embrace SDK (io.embrace:embrace-android-sdk), which is not served here. It keeps its state
// locally and sends nothing.
package io.embrace.android.embracesdk

import android.content.Context
import android.util.Log

class Embrace private constructor() {
    var isStarted = false
        private set

    fun start(context: Context) {
        isStarted = true
    }

    fun endAppStartup() {}

    fun setUserIdentifier(userId: String) {}

    fun logBreadcrumb(message: String) {
        if (isStarted) Log.d("Embrace", message)
    }

    fun logInfo(message: String, properties: Map<String, Any>?) {
        if (isStarted) Log.i("Embrace", "$message $properties")
    }

    fun startEvent(name: String, identifier: String?, allowScreenshot: Boolean, properties: Map<String, Any>?) {}

    fun endEvent(name: String, identifier: String?, properties: Map<String, Any>?) {}

    companion object {
        private val sharedInstance by lazy { Embrace() }

        @JvmStatic
        fun getInstance(): Embrace = sharedInstance
    }
}
