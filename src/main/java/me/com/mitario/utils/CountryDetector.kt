/*
 * Finds a country code for the device by trying, in order, the SIM country, the mobile network
 * country, the first configured locale's country, and finally a caller-supplied default. Each
 * detector catches its own exceptions and returns null for an empty value, so detectCountry takes
 * the first non-null result. Codes are returned as the platform gives them: telephony ISO codes
 * are lowercase, while locale countries are uppercase.
 */
package me.com.mitario.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log

object CountryDetector {
    // Method to detect country based on various cues
    private fun detectLocaleCountry(context: Context): String? {
        try {
            // Configuration.locales needs API 24; any failure is printed and treated as no result.
            val locale = context.resources.configuration.locales[0] // Get current locale
            val countryCodeFromLocale = locale.country // Extract country code from locale
            Log.d("TAG", "detectLocaleCountry: $countryCodeFromLocale")
            if (countryCodeFromLocale.isNotEmpty()) {
                return countryCodeFromLocale
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun detectSimCountry(context: Context): String? {
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            Log.d("TAG", "detectSIMCountry: ${telephonyManager.simCountryIso}")
            // An empty ISO string counts as not found.
            if (telephonyManager.simCountryIso != null && telephonyManager.simCountryIso.isNotEmpty()) {
                return telephonyManager.simCountryIso
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    fun detectNetworkCountry(context: Context): String? {
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            Log.d("TAG", "detectNetworkCountry: ${telephonyManager.networkCountryIso}")
            // An empty network ISO string also counts as not found.
            if (telephonyManager.networkCountryIso != null && telephonyManager.networkCountryIso.isNotEmpty()) {
                return telephonyManager.networkCountryIso
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun detectCountry(
        context: Context,
        defaultCountryCode: String?,
    ): String? {
        // SIM beats network, which beats locale, so a roaming device reports its SIM's country.
        var countryCode = detectSimCountry(context)

        if (countryCode == null) {
            countryCode = detectNetworkCountry(context)
        }

        if (countryCode == null) {
            countryCode = detectLocaleCountry(context)
        }

        if (countryCode == null) {
            // Fall back to the default country code if no cues are found
            countryCode = defaultCountryCode
        }

        return countryCode
    }
}
