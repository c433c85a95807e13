/*
 * Works out the driver's two-letter country code and uses it to pick a support phone number and to
 * test membership in a fixed set of Latin American codes. The code comes from the session area
 * first, then the SIM network, then the device locale. A stored preference overrides the
 * per-country support number, so preferences must be assigned before getSupportPhoneNumber is
 * called. The country list is read separately from a bundled JSON resource.
 */
package me.com.mitario.domain.rules

import android.content.Context
import android.telephony.TelephonyManager
import com.google.gson.Gson
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.utils.PreferenceStore
import java.util.Locale

class CountryPhoneRules(
    val context: Context,
    private val telephonyManager: TelephonyManager
) {

    object CountryCodes {
        const val VENEZUELA = "VE"
        const val MEXICO = "MX"
        const val ARGENTINA = "AR"
        const val BRAZIL = "BR"
        const val COLOMBIA = "CO"
        const val CHILE = "CL"
        const val PERU = "PE"
        const val NIGERIA = "NG"
        const val EGYPT = "EG"
        const val ECUADOR = "EC"
        const val URUGUAY = "UY"
        const val BOLIVIA = "BO"
        const val PANAMA = "PA"

        @JvmStatic
        fun getCountryCode(telephonyManager: TelephonyManager): String {
            var countryCode = ""
            val defaultLocale = Locale.getDefault()
            // let is called without a safe call, so the block runs even when there is no area. A
            // blank acronym falls through to the network country, and an empty result then falls
            // through to the locale.
            DriverSessionState.area?.country?.acronym.let {
                countryCode = it ?: ""
                if (countryCode.isNullOrBlank()) {
                    countryCode = telephonyManager.networkCountryIso
                }
                if (countryCode.isEmpty()) {
                    countryCode = defaultLocale.country
                }
                // Keeps at most two characters, so a three-letter value such as "USA" becomes
                // "US".
                if (countryCode.length > 2) {
                    countryCode = countryCode.substring(0, 2)
                }
            }

            // Uppercasing lets a lowercase network value such as "ve" become "VE" and match the
            // constants.
            return countryCode.uppercase(defaultLocale)
        }
    }

    lateinit var preferences: PreferenceStore

    fun getSupportPhoneNumber(): String {
        // A non-empty "c_number" preference wins over the per-country table below.
        val support = preferences.getValue("c_number", "") as String?
        return if (support.isNullOrEmpty()) {
            // Defined codes without a branch here, namely Uruguay, Bolivia and Panama, get the
            // else number.
            when (CountryCodes.getCountryCode(telephonyManager)) {
                CountryCodes.VENEZUELA -> "02120000001"
                CountryCodes.MEXICO -> "00000004"
                CountryCodes.ARGENTINA -> "0000000010"
                CountryCodes.BRAZIL -> "00000009"
                CountryCodes.COLOMBIA -> "0000000007"
                CountryCodes.CHILE -> "0000000008"
                CountryCodes.PERU -> "(01)0000002"
                CountryCodes.NIGERIA -> "08000000003"
                CountryCodes.EGYPT -> "+200000000005"
                CountryCodes.ECUADOR ->  "0000000006"
                else -> "0000000000"
            }
        } else {
            support
        }
    }
    fun loadCountries(context: Context): List<Country> {
        val inputStream = context.resources.openRawResource(R.raw.countries_active)
        val jsonString = inputStream.bufferedReader().use { it.readText() }
        // Gson parses the whole resource into an array, which is spread into a read-only list. The
        // reader, and with it the stream, is closed by use.
        return listOf(*Gson().fromJson(jsonString, Array<Country>::class.java))
    }
    fun isLatamCountry(
        telephonyManager: TelephonyManager
    ): Boolean {
        val code = CountryCodes.getCountryCode(telephonyManager)
        // True for eleven codes. Nigeria and Egypt are defined above but return false.
        return code.equals(CountryCodes.BRAZIL, ignoreCase = true) ||
            code.equals(CountryCodes.COLOMBIA, ignoreCase = true) ||
            code.equals(CountryCodes.CHILE, ignoreCase = true) ||
            code.equals(CountryCodes.ARGENTINA, ignoreCase = true) ||
            code.equals(CountryCodes.URUGUAY, ignoreCase = true) ||
            code.equals(CountryCodes.PERU, ignoreCase = true) ||
            code.equals(CountryCodes.BOLIVIA, ignoreCase = true) ||
            code.equals(CountryCodes.ECUADOR, ignoreCase = true) ||
            code.equals(CountryCodes.VENEZUELA, ignoreCase = true) ||
            code.equals(CountryCodes.PANAMA, ignoreCase = true) ||
            code.equals(CountryCodes.MEXICO, ignoreCase = true)
    }
}
