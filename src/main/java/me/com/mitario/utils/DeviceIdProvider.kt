package me.com.mitario.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import me.com.mitario.EasyApp

object DeviceIdProvider {

    /**
     * ANDROID_ID changes on factory reset and, from Android 8, differs per app signing key.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(
            context.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

    private const val STATE_PREFS = "device_state"
    private const val KEY_LOW_STORAGE = "low_storage"
    private const val KEY_UNREAD_PUSH_COUNT = "unread_push_count"

    private fun statePrefs() =
        EasyApp.getInstance().getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE)

    fun onLowStorage() = statePrefs().edit().putBoolean(KEY_LOW_STORAGE, true).apply()

    fun onStorageOk() = statePrefs().edit().putBoolean(KEY_LOW_STORAGE, false).apply()

    fun isLowStorage(): Boolean = statePrefs().getBoolean(KEY_LOW_STORAGE, false)

    fun setUnreadPushCount(count: Int) = statePrefs().edit().putInt(KEY_UNREAD_PUSH_COUNT, count).apply()
}
