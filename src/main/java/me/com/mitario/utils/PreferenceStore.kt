/*
 * Wraps SharedPreferences with reads and writes chosen by the value's runtime type. Double is
 * stored as Float, and any other non-primitive value is stored as a Gson JSON string, which
 * getObject decodes. Reads choose the getter from the type of the default, so callers must pass a
 * default of the type the value was written with. Writes and removals are queued with apply, not
 * committed synchronously. The companion holds the key names used with these calls.
 */
package me.com.mitario.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PreferenceStore(
    val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    /**
     * Removes every key in this preferences file, not only those named in the companion.
     */
    fun clear2(){
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Returns null for a null default or an unsupported type. The contains check makes a missing
     * key return the default object itself. If a key was stored under another type, the typed
     * getter throws ClassCastException.
     */
    fun getValue(key: String, default: Any?): Any? {
        // Example: a Double default of 1.5 reads the key as a Float. A stored 0.1 comes back near
        // 0.10000000149, because it was written as a Float.
        return when (default) {
            is String ->
                if (!sharedPreferences.contains(key)) default
                else sharedPreferences.getString(key, default)

            is Int ->
                if (!sharedPreferences.contains(key)) default
                else sharedPreferences.getInt(key, default)

            is Float ->
                if (!sharedPreferences.contains(key)) default
                else sharedPreferences.getFloat(key, default)

            is Double ->
                if (!sharedPreferences.contains(key)) default
                else sharedPreferences.getFloat(key, default.toFloat()).toDouble()

            is Long ->
                if (!sharedPreferences.contains(key)) default
                else sharedPreferences.getLong(key, default)

            is Boolean ->
                if (!sharedPreferences.contains(key)) default
                else sharedPreferences.getBoolean(key, default)

            else -> null
        }
    }

    /**
     * A List classType holds the element type as its first item; an array is read as its own
     * class; anything else is used as a Gson Type. The array branch ignores defaultJson, so a
     * missing key yields null.
     */
    fun getObject(key: String, defaultJson: String?, classType: Any): Any? {
        // A List classType must be non-empty, since first() throws on an empty list. When the key
        // is missing and no default is given, Gson receives null JSON and returns null.
        return when(classType){
            is List<*> -> run {
                val type = TypeToken.getParameterized(List::class.java, classType.first() as Type).type
                val json = sharedPreferences.getString(key, defaultJson)
                gson.fromJson<Any>(json, type)
            }
            is Array<*> -> run {
                val json = sharedPreferences.getString(key, null)
                gson.fromJson<Any>(json, classType.javaClass)
            }
            else -> {
                // classType must be a Type such as a Class; any other object fails the cast with
                // ClassCastException.
                gson.fromJson<Any>(sharedPreferences.getString(key, defaultJson), classType as Type)
            }
        }
    }

    /**
     * A null value goes to the else branch, so it is saved as the JSON string "null" rather than
     * removing the key.
     */
    fun putValue(key: String, value: Any? = null) {
        val editor = sharedPreferences.edit()
        // Double is narrowed to Float, which matches the read in getValue.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        editor.apply()
    }

    /**
     * Queues removal of one key; a missing key leaves the file unchanged.
     */
    fun remove(key: String) {
        sharedPreferences.edit()?.let {
            it.remove(key)
            it.apply()
        }
    }

    /**
     * Constant key strings, passed as the key argument to the methods above.
     */
    companion object {
        const val PREVIOUS_COUNTRY_NAME = "previous_country_name"
        const val PREVIOUS_PHONE_NUMBER = "previous_phone_number"
        const val PREVIOUS_PHONE_FORMAT = "previous_phone_format"
        const val PREVIOUS_PHONE_NUMBER_LENGTH = "previous_phone_number_length"
        const val PREVIOUS_COUNTRY_FLAG = "previous_country_flag"
        const val PREVIOUS_DIAL_CODE = "previous_dial_code"
        const val PREVIOUS_CODE = "previous_code"
        const val IS_COUNTRY_SELECTED = "is_country_selected"

        const val COLLECTIVE_PHONE_NUMBER = "collective_phone_number"
        const val TEMPORARY_TOKEN = "temporary_token"
        const val STC_PAY_TEMPORARY_TOKEN = "stc_pay_temporary_token"
        const val NEGATIVE_BALANCE_ALERT_LIMIT_FREQUENCY =
            "negative_balance_alert_limit_frequency"
        const val LAST_DIALOG_TIMESTAMP = "last_dialog_timestamp"
        const val IS_DRIVER_BELOW_ALERT_LIMIT = "is_driver_below_alert_limit"
        const val PERMISSION_SHOW_TIME = "permission_show_time"
        const val PREFERENCES_NAME = "JeenySharedPreferences"
        const val FIRST_LAUNCH_KEY = "EASY_FIRST_LAUNCH"
        const val IMEI_KEY = "IMEI"
        const val ADVERTISING_ID_KEY = "ADVERTISING_ID"
        const val UPDATE_APP_KEY = "Update_App"
        const val ELM_SHOWN_KEY = "ELM_SHOWN"

        const val DYNAMIC_TRANSLATIONS_KEY = "DYNAMIC_TRANSLATIONS"
        const val DYNAMIC_TRANSLATIONS_AR_KEY = "DYNAMIC_TRANSLATIONS_AR"
        const val PROFILE_CONFIG_KEY = "PROFILE_CONFIG"
        const val PROFILE_CONFIG_VERSION_KEY = "PROFILE_CONFIG_VERSION"
        const val DYNAMIC_TRANSLATIONS_VERSION_KEY = "DYNAMIC_TRANSLATIONS_VERSION"
        const val DEEWAN_BASE_URL_KEY = "DEEWAN_BASE_URL"
        const val DEEWAN_BASE_URL_V2_KEY = "DEEWAN_BASE_URL_V2"
        const val RATING_BASE_URL_KEY = "RATING_BASE_URL"
        const val PROFILE_CONFIG_URL_KEY = "PROFILE_CONFIG_URL"
        const val DRM_BASE_URL_KEY = "DRM_BASE_URL"
        const val DOCUMENT_UPLOADER_URL_KEY = "DOCUMENT_UPLOADER_URL"
        const val IMEI_API_KEY = "pref_imei_api"
        const val SHOW_WALLET_KEY = "show_wallet"
        const val ENABLE_LOGIN_WITH_OTP_KEY = "enable_login_with_otp_phase1"
    }
}
