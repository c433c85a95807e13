/*
 * Validates mobile numbers. libphonenumber parses the number in international form, and its
 * national part is then matched against a per-country pattern for Saudi Arabia, Jordan or
 * Pakistan, while any other country code passes. isValidPhoneChange accepts a valid new number, or
 * an empty new number when the existing one is empty too.
 */
package me.com.mitario.utils

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.regex.Pattern

object PhoneUtils {
    private val SAUDI_MOBILE_PATTERN = Pattern.compile("^5[0-9]{8,11}$")
    /**
     * For example "791234567": 79 followed by 7 digits.
     */
    private val JORDAN_MOBILE_PATTERN = Pattern.compile("^(77|78|79)[0-9]{7,10}$")
    private val PAKISTAN_MOBILE_PATTERN = Pattern.compile("^(33|30|34|31|32)[0-9]{8}$")
    private const val SAUDI_COUNTRY_CODE = 966
    private const val JORDAN_COUNTRY_CODE = 962
    private const val PAKISTAN_COUNTRY_CODE = 92
    private const val MIN_NUMBER_LENGTH = 9

    private fun isValidForCountry(countryCode: Int, number: String): Boolean {
        return when (countryCode) {
            SAUDI_COUNTRY_CODE -> SAUDI_MOBILE_PATTERN.matcher(number).matches()
            JORDAN_COUNTRY_CODE -> JORDAN_MOBILE_PATTERN.matcher(number).matches()
            PAKISTAN_COUNTRY_CODE -> PAKISTAN_MOBILE_PATTERN.matcher(number).matches()
            else -> true
        }
    }

    fun isValidPhoneChange(existingPhoneNumber: String, newPhoneNumber: String): Boolean {
        return isValidPhoneNumber(newPhoneNumber) ||
                existingPhoneNumber.isEmpty() && newPhoneNumber.isEmpty()
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return try {
            // With a null default region, only numbers starting with + parse; any other input
            // throws, and the catch returns false.
            val phone = PhoneNumberUtil.getInstance().parse(phoneNumber, null)
            // The length check counts the raw string, including + and any separators. For example,
            // "+966512345678" has 13 characters, and its national part 512345678 is 5 followed by
            // 8 digits, so it passes.
            phoneNumber.length > MIN_NUMBER_LENGTH &&
                    isValidForCountry(phone.countryCode, phone.nationalNumber.toString())
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /** The month's name (0 is January) in the context's language. */
    @JvmStatic
    fun getMonthName(month: Int, context: Context): String =
        java.text.DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).months[month]
}
