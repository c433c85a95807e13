/*
 * Reads driver alert and navigation-app settings from PreferenceStore. Absent keys default to
 * auto-volume on, vibration on and wazeProvider.
 */
package me.com.mitario.utils

class SettingsPrefs(private val prefs: PreferenceStore) {

    val autoVolumeKey = "auto_volume_enabled"
    val vibrateKey = "vibrate_enabled"
    val mapProviderKey = "preferred_map_provider"
    val wazeProvider = "waze"
    val googleProvider = "google"

    fun isAutoVolumeEnabled(): Boolean = prefs.getValue(autoVolumeKey, true).toString().toBoolean()

    fun isVibrateEnabled(): Boolean = prefs.getValue(vibrateKey, true).toString().toBoolean()

    fun getPreferredMapProvider(): String = prefs.getValue(mapProviderKey, wazeProvider).toString()
}
