package me.com.mitario.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's own state kept in preferences (storage, unread pushes), and its Android ID.
 */
class DeviceIdProvider(context: Context) {

    private val statePrefs =
        context.applicationContext.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE)

    fun onLowStorage() = statePrefs.edit().putBoolean(KEY_LOW_STORAGE, true).apply()

    fun onStorageOk() = statePrefs.edit().putBoolean(KEY_LOW_STORAGE, false).apply()

    fun isLowStorage(): Boolean = statePrefs.getBoolean(KEY_LOW_STORAGE, false)

    /** The device is short of space (the low-storage flag that LowMemoryReceiver keeps). */
    fun isLowMemory(): Boolean = isLowStorage()

    fun saveToken(token: String) = statePrefs.edit().putString(KEY_PUSH_TOKEN, token).apply()

    /** The push token that saveToken kept, or null. */
    fun getGcmId(): String? = statePrefs.getString(KEY_PUSH_TOKEN, null)

    fun setUnreadPushCount(count: Int) = statePrefs.edit().putInt(KEY_UNREAD_PUSH_COUNT, count).apply()

    companion object {
        private const val STATE_PREFS = "device_state"
        private const val KEY_LOW_STORAGE = "low_storage"
        private const val KEY_UNREAD_PUSH_COUNT = "unread_push_count"
        private const val KEY_PUSH_TOKEN = "push_token"

        /**
         * ANDROID_ID changes on factory reset and, from Android 8, differs per app signing key.
         */
        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getAndroidId(context: Context): String =
            Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
    }
}
