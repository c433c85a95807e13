/*
 * Fetches Firebase Remote Config, activates it and hands the JSON stored under the disable-area
 * key to a callback as a ServiceStateRC. fetchConfig picks a minimum fetch interval, applies it
 * and starts the fetch. On success, handleFetch activates the values and updateServiceState parses
 * them and sets the interval back to 12 hours. A cancel reports an error, and a failure reports
 * its message and schedules another fetchConfig with the same arguments 5 seconds later.
 * getServiceState reads the same key at once from whatever values are active now.
 */
package me.com.mitario.remoteconfig

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

object RemoteConfigProvider {
    const val DEFAULT_FLAGS = 0
    private const val disableAreaConfigKey = "disable_area_config"

    private val disableAreaConfig: String
        get() = disableAreaConfigKey

    fun fetchConfig(forceFetch: Boolean = false, callback: RemoteConfigCallback? = null) {
        val remote = Firebase.remoteConfig
        // When the last fetch status is 0 or 1, or forceFetch is true, the interval is 0 so the
        // fetch goes to the server; in any other case cached values up to 43200 seconds old are
        // accepted.
        val cacheExpiration: Long = if (remote.info.lastFetchStatus == 0 || remote.info.lastFetchStatus == 1 || forceFetch) {
            0L
        } else {
            43200L // 12 hours in seconds
        }

        applyFetchSettings(remote, cacheExpiration)

        // The complete listener also fires for failed or canceled tasks, so handleFetch checks
        // isSuccessful to avoid reporting state twice.
        remote.fetch(cacheExpiration)
            .addOnCompleteListener { handleFetch(remote, callback, it) }
            .addOnCanceledListener { onFetchCanceled(callback) }
            .addOnFailureListener { onFetchFailed(forceFetch, callback, it) }
    }

    fun getBoolean(key: String): Boolean = Firebase.remoteConfig[key].asBoolean()

    fun getServiceState(): ServiceStateRC? {
        val remoteConfig = Firebase.remoteConfig
        return try {
            Gson()
                .fromJson(
                    remoteConfig[disableAreaConfig].asString(),
                    ServiceStateRC::class.java
                )
        } catch (e: Exception) {
            null
        }
    }

    fun getString(key: String): String = Firebase.remoteConfig[key].asString()

    private fun retryFetchLater(forceFetch: Boolean, callback: RemoteConfigCallback?) {
        // Each failure posts one new attempt on the main thread after 5000 ms.
        Looper.getMainLooper()?.apply {
            Handler(this)
                .postDelayed({ fetchFromRetry(forceFetch, callback) }, 5000)
        }
    }

    private fun fetchFromRetry(forceFetch: Boolean, callback: RemoteConfigCallback?) {
        fetchConfig(forceFetch, callback)
    }

    private fun applyFetchSettings(
        remoteConfig: FirebaseRemoteConfig,
        cacheExpiration: Long
    ) {
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = cacheExpiration
            }
        )
    }

    private fun handleFetch(
        remoteConfig: FirebaseRemoteConfig,
        callback: RemoteConfigCallback?,
        task: Task<Void>
    ) {
        if (task.isSuccessful) {
            remoteConfig.activate().addOnCompleteListener { updateServiceState(remoteConfig, callback, it) }
        }
    }

    private fun updateServiceState(
        remoteConfig: FirebaseRemoteConfig,
        callback: RemoteConfigCallback?,
        task: Task<Boolean>
    ) {
        // Resets the interval after every activation, whatever its result, so a forced or first
        // fetch does not leave it at 0.
        applyFetchSettings(remoteConfig, 43200L)
        val value = remoteConfig[disableAreaConfig].asString()
        // An empty value reports null. Non-empty text is parsed directly, and malformed JSON
        // also reports null.
        if (value.isNotEmpty()) {
            callback?.onServiceStateReceived(
                try {
                    Gson().fromJson(
                        value,
                        ServiceStateRC::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            )
        } else {
            callback?.onServiceStateReceived(null)
        }
    }

    private fun onFetchCanceled(callback: RemoteConfigCallback?) {
        callback?.onFetchError("Remote config fetch canceled")
    }

    /**
     * The error callback fires only when the exception has a message, but a retry is scheduled in
     * every case.
     */
    private fun onFetchFailed(forceFetch: Boolean, callback: RemoteConfigCallback?, e: Exception) {
        e.message?.also {
            callback?.onFetchError(it)
        }

        e.printStackTrace()
        retryFetchLater(forceFetch, callback)
    }
}
