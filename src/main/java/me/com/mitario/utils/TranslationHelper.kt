package me.com.mitario.utils

import android.content.Context
import android.text.TextUtils
import org.json.JSONObject

/**
 * Looks up text in a JSON map stored in sharedPrefs first, then falls back to string resources.
 */
class TranslationHelper(private val sharedPrefs: PreferenceStore, context: Context) {
    private val appContext: Context = context

    /**
     * Get string from resources
     * @param key of string
     * @return string
     */
    private fun getStringResource(key: String): String {
        val resources = appContext.resources
        val id = resources.getIdentifier(key, "string", appContext.packageName)
        // Instead of returning null, return the key to avoid null string in case not found
        var value: String = key
        // getIdentifier returns 0 when no resource matches, and the key itself is returned then.
        if (id != 0 /*no id*/) {
            try {
                value = resources.getString(id)
            } catch (e: Exception) {
            }

        }
        return value
    }

    /***
     * Get dynamic translation if exist for given key
     * @param key : translation key
     * @return translation
     */
    fun translate(key: String?): String {
        if (key.isNullOrEmpty()) {
            return ""
        }

        // An Arabic locale reads its own JSON map. Both default to empty, which goes straight to
        // resources.
        val dynamicTranslationsString = if (isArabicLocale())
            sharedPrefs.getValue(
                "DYNAMIC_TRANSLATIONS_AR", ""
            ).toString()
        else
            sharedPrefs.getValue(
                "DYNAMIC_TRANSLATIONS", ""
            ).toString()
        // A stored string that is not valid JSON makes JSONObject throw out of translate.
        return if (!TextUtils.isEmpty(dynamicTranslationsString)
            && JSONObject(dynamicTranslationsString).has(key)
        )
            JSONObject(dynamicTranslationsString).getString(key)
        else
            getStringResource(key)
    }
}
