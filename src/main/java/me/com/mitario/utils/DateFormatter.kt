package me.com.mitario.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Default pattern used for date and time formatting
 */
private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

/**
 * Formatting the given specified time in milliseconds in a text equivalent
 * provided in the chosen pattern
 *
 * @param time the given time in milliseconds to be formatted in text equivalent
 * @param pattern the pattern representing the format required to be resolved, defaulted to [DEFAULT_PATTERN]
 *
 * @return the given time in milliseconds formatted to a string representing according to that given pattern
 */
fun format2(time: Long, pattern: String = DEFAULT_PATTERN): String {
    // A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses the
    // default locale and time zone.
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    // A Long passed to format is read as epoch milliseconds.
    return simpleDateFormat.format(time)
}

/**
 * Day value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in day number
 * @return the day number for the time in milliseconds
 */
fun getDay(time: Long): String = formatField(time, DateExpr.DAY)

/**
 * Day of year value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in year day number
 * @return the year day number for the time in milliseconds
 */
fun getDayOfYear(time: Long): String = formatField(time, DateExpr.DAY_YEAR)

/**
 * Formatting the given time in milliseconds according to the provided date
 * expression to extract a given needed formatted day part value from that given time in milliseconds
 *
 * @param time the given time in milliseconds to be formatted
 * @param expr the provided date expression chosen to extract the needed day part time
 *
 * @return the string representing the formatted date field according to the provided date expression
 * from the chosen time in milliseconds
 */
private fun formatField(time: Long, expr: DateExpr): String {
    val date = Date(time)
    // The default time zone applies, so every field depends on the device's zone.
    val calendar = Calendar.getInstance()
    calendar.time = date

    // The when covers every DateExpr, so a new DateExpr value needs its own branch here.
    return when (expr) {
        // The year is returned unpadded.
        DateExpr.YEAR -> return calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based; adding 1 gives 01 to 12.
        DateExpr.MONTH -> return padTwoDigits((calendar.get(Calendar.MONTH) + 1).toString())
        DateExpr.DAY -> return padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH).toString())
        // Calendar.DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7)
        DateExpr.WEEK -> return arrayOf(
            "Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"
        )[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        // HOUR_OF_DAY runs 0 to 23, padded to "00" to "23".
        DateExpr.HOUR -> return padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY).toString())
        DateExpr.MINUTE -> return padTwoDigits(calendar.get(Calendar.MINUTE).toString())
        DateExpr.SECOND -> return padTwoDigits(calendar.get(Calendar.SECOND).toString())
        // Unpadded, 1 to 366.
        DateExpr.DAY_YEAR -> return calendar.get(Calendar.DAY_OF_YEAR).toString()
        // Week numbering follows the default locale's first day of week and minimal days,
        // unpadded.
        DateExpr.WEEK_YEAR -> return calendar.get(Calendar.WEEK_OF_YEAR).toString()
    }
}

/**
 * Hour value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in hour number
 * @return the hour number for the time in milliseconds
 */
fun getHour(time: Long): String = formatField(time, DateExpr.HOUR)

/**
 * Checking if the given year number is a leap year or not
 *
 * @param year the said year number if it's a leap year or not
 * @return the boolean to validate or invalidate the year as a leap year number
 */
fun isLeapYear(year: Int): Boolean = year % 4 == 0 && year % 100 != 0 || year % 400 == 0

/**
 * Minute value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in minute number
 * @return the minute number for the time in milliseconds
 */
fun getMinute(time: Long): String = formatField(time, DateExpr.MINUTE)

/**
 * Month value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in month number
 * @return the month number for the time in milliseconds
 */
fun getMonth(time: Long): String = formatField(time, DateExpr.MONTH)

/**
 * Formatting the provided string to have a minimum of two places digits
 *
 * @param string the string to be processed to fit two digits
 * @return string with a minimum of two digits
 */
private fun padTwoDigits(string: String): String {
    // Only single characters are padded: "5" becomes "05", "12" is unchanged.
    return if (string.length == 1) "0$string" else string
}

/**
 * Second value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in second number
 * @return the second number for the time in milliseconds
 */
fun getSecond(time: Long): String = formatField(time, DateExpr.SECOND)

/**
 * Week day value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned as week day name
 * @return the week day name for the time in milliseconds
 */
fun getWeekDay(time: Long): String = formatField(time, DateExpr.WEEK)

/**
 * Week of year value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in week of the year number
 * @return the week of the year number for the time in milliseconds
 */
fun getWeekOfYear(time: Long): String = formatField(time, DateExpr.WEEK_YEAR)

/**
 * Year value for the provided given time in milliseconds
 *
 * @param time the given time in milliseconds to be returned in year number
 * @return the year number for the time in milliseconds
 */
fun getYear(time: Long): String = formatField(time, DateExpr.YEAR)
