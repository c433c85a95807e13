/*
 * Converts between date strings, Date objects, epoch values and display text. Most functions build
 * a new SimpleDateFormat on each call, parse the input in one zone (often UTC) and format it in
 * the device default zone. When parsing fails they fall back to an empty string, the current time,
 * null or a fixed text instead of throwing, except formatRelativeTime and formatShortTimeAgo. ISO
 * 8601 checks go through parseIso8601Date, and "yyyy-MM-dd HH:mm:ss" comparisons go through
 * parseDateTime. A few DateFormat instances are shared on the singleton and reused across calls.
 */
package me.com.mitario.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.format.DateUtils
import com.google.gson.internal.bind.util.ISO8601Utils
import app.driver.DriverSettingsCache
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import me.com.mitario.R

/**
 * Lint's SimpleDateFormat check is silenced for the whole object because several formats below are
 * built without an explicit Locale and so take the device default.
 */
@SuppressLint("SimpleDateFormat")
object DateHelper {
    /**
     * Prefix for the LogUtils.logTrace messages written from the catch blocks below.
     */
    private val TAG = DateHelper::class.java.simpleName

    // Date format constants
    private const val FORMAT_DATE_TIME_MINUTES = "yyyy-MM-dd HH:mm"
    private const val FORMAT_DATE_TIME_SECONDS = "yyyy-MM-dd HH:mm:ss"
    private const val FORMAT_ISO_DATE = "yyyy-MM-dd"
    private const val FORMAT_DAY_MONTH_YEAR_TIME = "dd-MMM-yyyy hh:mm a"
    private const val FORMAT_MONTH_DAY_LONG = "MMMM d"
    private const val FORMAT_WEEKDAY_TIME = "EEEE, hh:mm a"
    private const val FORMAT_DAY_DATE = "EEE, MMM dd, yyyy"
    private const val FORMAT_DAY_DATE_TIME = "EEE, MMM dd, yyyy hh:mm a"
    private const val FORMAT_MONTH_DAY = "MMMM d"

    /**
     * Same pattern as FORMAT_ISO_DATE; isoDateFormatAlt and newIsoDateFormatAlt are built from it.
     */
    private const val FORMAT_ISO_DATE_ALT = "yyyy-MM-dd"
    private const val FORMAT_DATE_TIME_12H_SECONDS = "yyyy-MM-dd hh:mm:ss"

    /**
     * These three are public vars in the device locale, so callers may replace them; every reader
     * then sees the replacement.
     */
    var weekdayFormat: DateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    var monthDayFormat: DateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
    var timeFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    /**
     * Locale.US keeps digits and field text fixed whatever the device language, so the output can
     * be parsed back reliably.
     */
    val isoDateFormat: DateFormat = SimpleDateFormat(FORMAT_ISO_DATE, Locale.US)
    val isoDateFormatAlt: DateFormat = SimpleDateFormat(FORMAT_ISO_DATE_ALT, Locale.US)
    val dateTimeFormat: DateFormat = SimpleDateFormat(FORMAT_DATE_TIME_SECONDS, Locale.US)
    private val weekdayTimeFormat: DateFormat = SimpleDateFormat(FORMAT_WEEKDAY_TIME, Locale.getDefault())

    private val dayMonthYearFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    /**
     * No Locale is given, so month names follow the device default.
     */
    private val dayMonthTimeFormat: DateFormat = SimpleDateFormat("dd, MMM HH:mm")

    const val DEFAULT_OFFSET_HOURS = 8

    /**
     * Parse date string to Date object
     */
    private fun parseDateTime(dateString: String?): Date? {
        // A null input yields the current time rather than null, so the same-month, same-week and
        // same-day checks treat a missing date as now and return true.
        if (dateString == null) return Date()
        // Parsed in the device zone, unlike the UTC parsing in formatDateShort and
        // formatTimeOfDay; an unparseable string also falls back to the current time.
        val simpleDateFormat = SimpleDateFormat(FORMAT_DATE_TIME_SECONDS, Locale.getDefault())
        return try {
            simpleDateFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }
    }

    /**
     * Parse ISO 8601 date string
     */
    private fun parseIso8601Date(dateString: String?): Date? {
        // ParsePosition(0) makes ISO8601Utils start reading at the first character of the string.
        val position = ParsePosition(0)
        var date: Date? = null
        try {
            // A ParseException is logged and swallowed, so callers receive null; isFuture, isPast
            // and isPastOrNow then all return false.
            date = ISO8601Utils.parse(dateString, position)
        } catch (e: ParseException) {
            LogUtils.logTrace("$TAG: convertToDate", e.printStackTrace())
        }
        return date
    }

    /**
     * Create calendar instance with specific date and time
     */
    fun createCalendar(year: Int, month: Int, day: Int, hour: Int, minute: Int, seconds: Int, am: Boolean = true): Calendar {
        // Built in the fixed Asia/Karachi zone, not the device zone. Fields not set here, such as
        // milliseconds, keep the current time's values.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Karachi"))
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        // Calendar.HOUR is the 0-11 field and is resolved together with AM_PM, so hour = 3 with am
        // = false gives 15:00. MONTH is zero-based, so 0 is January.
        calendar[Calendar.HOUR] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = seconds
        if (am) {
            calendar[Calendar.AM_PM] = Calendar.AM
        } else {
            calendar[Calendar.AM_PM] = Calendar.PM
        }
        return calendar
    }

    /**
     * Format current date as ISO string
     */
    private fun formatCurrentIso(): String {
        val now = Date()
        // ISO8601Utils writes in UTC with a Z suffix; true adds the milliseconds.
        return ISO8601Utils.format(now, true)
    }

    /**
     * Convert date to UTC timezone
     */
    fun convertToUtc(localDate: Date?): Date? {
        // The local wall-clock text is re-read as if it were UTC, so the instant moves by the
        // device offset and loses its milliseconds. For example, at UTC+5 an input of 10:00 local
        // (05:00 UTC) comes back as 10:00 UTC. Null input and parse failures return null.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        if (localDate != null) {
            try {
                val cdate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(localDate)
                return formatter.parse(cdate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Get localized month name
     */
    fun getMonthName(month: Int, context: Context): String {
        // Values above 12 or below 0 are replaced by the current month, made 1-based; 0 passes
        // this check and falls to the empty-string branch.
        val checkedMonth = if (month > 12 || month < 0) {
            Calendar.getInstance()[Calendar.MONTH] + 1
        } else month

        return when (checkedMonth) {
            1 -> context.getString(R.string.january)
            2 -> context.getString(R.string.february)
            3 -> context.getString(R.string.march)
            4 -> context.getString(R.string.april)
            5 -> context.getString(R.string.may)
            6 -> context.getString(R.string.june)
            7 -> context.getString(R.string.july)
            8 -> context.getString(R.string.august)
            9 -> context.getString(R.string.september)
            10 -> context.getString(R.string.october)
            11 -> context.getString(R.string.november)
            12 -> context.getString(R.string.december)
            else -> ""
        }
    }

    /**
     * Get 3-letter month abbreviation from date string
     */
    fun getMonthAbbreviation(stringDate: String): String {
        // Through parseDateTime, an unparseable string gives the current month's abbreviation;
        // android.text.format.DateFormat.format returns a CharSequence, hence the cast.
        return android.text.format.DateFormat.format("MMM", parseDateTime(stringDate)) as String
    }

    /**
     * Format date as dd,MMM,yyyy
     */
    fun formatDateShort(stringDate: String?): String {
        if (stringDate == null) return ""
        // The input is read as UTC and shown in the device zone, so a late-evening UTC time can
        // display as the next day east of UTC. A parse failure gives "".
        val dateFormatGmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        dateFormatGmt.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = dateFormatGmt.parse(stringDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val dateFormatLocal = SimpleDateFormat("dd,MMM,yyyy", Locale.ENGLISH)
        dateFormatLocal.timeZone = TimeZone.getDefault()
        return date?.let { dateFormatLocal.format(it) } ?: ""
    }

    /**
     * Format time of day from date string
     */
    fun formatTimeOfDay(stringDate: String?): String {
        if (stringDate == null) return ""
        val dateFormatGmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        dateFormatGmt.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = dateFormatGmt.parse(stringDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val dateFormatLocal = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        dateFormatLocal.timeZone = TimeZone.getDefault()
        // Whatever case the locale gives the marker, it ends up as "Am" or "Pm", e.g. 14:05 UTC at
        // UTC+0 becomes "02:05 Pm".
        return date?.let { dateFormatLocal.format(it) }?.replace("am", "Am")?.replace("pm", "Pm")?.replace("AM", "Am")?.replace("PM", "Pm") ?: ""
    }

    /**
     * Get current timestamp based on area settings
     */
    fun getCurrentTimestamp(appState: DriverSettingsCache): Long? {
        // timeStampLocal is an elapsedRealtime reading in milliseconds taken alongside timeStamp.
        // The whole seconds elapsed since then are added to timeStamp, which keeps the result
        // independent of wall-clock changes. For example, timeStamp 1000, timeStampLocal 5000 and
        // elapsedRealtime 65000 give 1000 + 60 = 1060. Without an area or a local reading the
        // result is 0.
        return if (appState.getArea()?.timeStampLocal != null) {
            val elapsed = SystemClock.elapsedRealtime() - appState.getArea()?.timeStampLocal!!
            appState.getArea()?.let { it.timeStamp + TimeUnit.MILLISECONDS.toSeconds(elapsed) }
        } else {
            0L
        }
    }

    /**
     * Create new SimpleDateFormat for yyyy-MM-dd
     */
    fun newIsoDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    /**
     * Check if date string represents the same day as current date
     */
    fun isSameDay(dateString: String?): Boolean {
        if (dateString == null) return false
        // Both sides pass through formatIsoDate, so they are compared as yyyy-MM-dd in the device
        // zone; an unparseable input yields null and so false.
        return formatIsoDate(dateString) == formatIsoDate(formatCurrentIso())
    }

    /**
     * Check if date is in the future
     */
    fun isFuture(dateString: String): Boolean {
        val currentDate = Date()
        val date = parseIso8601Date(dateString)
        return date != null && date > currentDate
    }

    /**
     * Check if date is now or in the past
     */
    fun isPastOrNow(dateString: String): Boolean {
        val currentDate = Date()
        val date = parseIso8601Date(dateString)
        // Unlike isPast, equality counts here, so a date equal to the current millisecond returns
        // true.
        return date != null && currentDate >= date
    }

    /**
     * Check if date is in the past
     */
    fun isPast(dateString: String): Boolean {
        val currentDate = Date()
        val date = parseIso8601Date(dateString)
        return date != null && date < currentDate
    }

    /**
     * Check if date string represents the same month as current date
     */
    fun isSameMonth(stringDate: String?): Boolean {
        // Only the two-digit month of the year is compared, so the year plays no part;
        // parseDateTime's fallback makes null or bad input match.
        val now = android.text.format.DateFormat.format("MM", Date()) as String
        val checkDate = android.text.format.DateFormat.format("MM", parseDateTime(stringDate)) as String
        return Integer.parseInt(now) - Integer.parseInt(checkDate) == 0
    }

    /**
     * Check if date string represents the same week as current date
     */
    fun isSameWeek(stringDate: String?): Boolean {
        // The "w" week-of-year number depends on the locale's first day of week and minimal days
        // in the first week.
        val now = SimpleDateFormat("w", Locale.getDefault()).format(Date())
        val checkDate = SimpleDateFormat("w", Locale.getDefault()).format(parseDateTime(stringDate))
        // Only the week number is compared. The result is true when the checked week number
        // equals the current one.
        return Integer.parseInt(now) - Integer.parseInt(checkDate) == 0
    }

    /**
     * Check if date string represents the same day of month as current date
     */
    fun isSameDayOfMonth(stringDate: String?): Boolean {
        val now = SimpleDateFormat("dd", Locale.getDefault()).format(Date())
        // Only the day-of-month number is compared; month and year are not checked.
        val checkDate = android.text.format.DateFormat.format("dd", parseDateTime(stringDate)) as String
        return Integer.parseInt(now) - Integer.parseInt(checkDate) == 0
    }

    /**
     * Format date as relative time ago string
     */
    @Throws(ParseException::class)
    fun formatRelativeTime(strDate: String, format: String): String {
        var holder = ""
        // The caller supplies the pattern, which is used with the default locale and read as UTC;
        // a ParseException propagates to the caller as declared.
        val dateFormat = SimpleDateFormat(format)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFormat.parse(strDate)
        val ago = System.currentTimeMillis()
        if (date != null) {
            // diff is in whole seconds, and a future date makes it negative. Values below 60
            // report "1 minute ago". For example, diff 150 gives minutes = 2 and "2minutes ago",
            // and diff 7200 gives hours = 2 and "2time ago".
            val diff = (ago - date.time) / 1000
            val minutes = diff / 60 % 60
            val hours = diff / (60 * 60)
            holder = when {
                diff < TimeConstants.MINUTES_PER_HOUR -> // second
                    "1 minute ago"

                diff < 60 * 60 -> // minute
                    "${minutes}minutes ago"

                diff < 24 * 60 * 60.toLong() -> // hour
                    "${hours}time ago"

                else -> {
                    // Calendar.getInstance uses the device zone, so dates older than a day print
                    // in local time, e.g. "yyyy.M.d  HH:mm", with hour and minute zero-padded and
                    // month and day not.
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val year = calendar[Calendar.YEAR]
                    val month = calendar[Calendar.MONTH] + 1
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    val hour = calendar[Calendar.HOUR_OF_DAY]
                    val hourString = if (hour < 10) "0${calendar[Calendar.HOUR_OF_DAY]}" else "${calendar[Calendar.HOUR_OF_DAY]}"
                    val min = calendar[Calendar.MINUTE]
                    val minute = if (min < 10) "0${calendar[Calendar.MINUTE]}" else "${calendar[Calendar.MINUTE]}"
                    "$year.$month.$day  $hourString:$minute"
                }
            }
        }
        return holder
    }

    /**
     * Format short time ago string in minutes, hours, or days
     */
    fun formatShortTimeAgo(strDate: String): String {
        var holder = ""
        // No Locale is set, and the input is read as UTC. A ParseException is not caught, so it
        // reaches the caller.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFormat.parse(strDate)
        val ago = System.currentTimeMillis()
        if (date != null) {
            // minutes is the whole number of elapsed minutes. A negative value (a future date)
            // gives "1 min ago". Then 1440 minutes or more report days and 60 or more report
            // hours. For example, 3000 becomes "2d ago", 90 becomes "1hr ago" and 45 becomes
            // "45min ago".
            val minutes = (ago - date.time) / 1000 / TimeConstants.MINUTES_PER_HOUR
            when {
                minutes < 0 -> // second
                    holder = "1 min ago"

                (minutes / (TimeConstants.HOURS_PER_DAY * 60)) > 0 -> holder = "${minutes / (1440)}d ago"

                (minutes / TimeConstants.MINUTES_PER_HOUR) > 0 -> holder = "${minutes / TimeConstants.MINUTES_PER_HOUR}hr ago"

                else -> {
                    holder = "${minutes}min ago"
                }
            }
        }
        return holder
    }

    /**
     * Format server time to display format
     */
    fun formatServerTime(date: String): String {
        // DateFormat.parse(String) stops after the pattern, so a trailing ":ss" in the input is
        // ignored. The UTC time is shown in the device zone, and any parse failure shows "SOON".
        val gmtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val localFormat = SimpleDateFormat("EEE, MMM dd, yyyy hh:mm a", Locale.getDefault())
        gmtFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            localFormat.format(gmtFormat.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
            "SOON"
        }
    }

    /**
     * Format date with day-month-year pattern
     */
    fun formatDayMonthYear(date: Date): String {
        // Uses the shared dayMonthYearFormat, in the device zone.
        return dayMonthYearFormat.format(date)
    }

    /**
     * Format timestamp with custom pattern
     */
    fun formatWithPattern(pattern: String, timeStamp: Long?): String {
        // Format.format accepts a Number and treats it as epoch milliseconds, formatted in the
        // default locale and zone.
        return if (timeStamp != null) SimpleDateFormat(pattern).format(timeStamp) else ""
    }

    /**
     * Format date with slash separators (dd/MM/yyyy)
     */
    fun formatSlashDate(timeStamp: String?): String {
        if (timeStamp == null) return ""
        // No zone is set, so parsing and formatting both use the device zone and the calendar day
        // is not shifted.
        val dateFormatGmt = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = dateFormatGmt.parse(timeStamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val dateFormatLocal = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        dateFormatLocal.timeZone = TimeZone.getDefault()
        return date?.let { dateFormatLocal.format(it) } ?: ""
    }

    /**
     * Format date to show only time
     */
    fun formatTimeOnly(timeStamp: String?): String {
        if (timeStamp == null) return ""
        val gmtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        gmtFormat.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = gmtFormat.parse(timeStamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val localFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        localFormat.timeZone = TimeZone.getDefault()
        return date?.let { localFormat.format(it) } ?: ""
    }

    /**
     * Format date to show month, day, and time with seconds
     */
    fun formatMonthDayTimeSeconds(timeStamp: String?): String? {
        val gmtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val localFormat = SimpleDateFormat("MMM, dd | HH:mm:ss", Locale.getDefault())
        // Both formats use the device zone, so only the layout changes. On a parse failure the
        // original string is returned unchanged.
        gmtFormat.timeZone = TimeZone.getDefault()
        return try {
            localFormat.format(gmtFormat.parse(timeStamp))
        } catch (e: ParseException) {
            e.printStackTrace()
            timeStamp
        }
    }

    /**
     * Format current weekday and time
     */
    fun formatCurrentWeekdayTime(): String {
        val now = Calendar.getInstance()
        // Gives the current device-zone time, e.g. "Monday, 02:05 PM" in an English locale.
        val formatter = SimpleDateFormat(FORMAT_WEEKDAY_TIME, Locale.getDefault())
        return formatter.format(now.time)
    }

    /**
     * Format time string as weekday with time (UTC to device timezone)
     */
    fun formatWeekdayTimeUtc(timeString: String): String {
        return try {
            // The weekday-and-time text is read as UTC and rewritten in the device zone, so the
            // hour moves by the device offset. Any exception returns the input with " GMT"
            // appended.
            val utcFormat = SimpleDateFormat(FORMAT_WEEKDAY_TIME, Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = utcFormat.parse(timeString)
            val localFormat = SimpleDateFormat(FORMAT_WEEKDAY_TIME)
            localFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            "$timeString GMT"
        }
    }

    /**
     * Format ISO date as day-date format
     */
    fun formatDisplayDate(strDate: String): String? {
        return try {
            val outFormat = SimpleDateFormat(FORMAT_DAY_DATE)
            // A parse failure returns null here. "" is returned only when an exception reaches the
            // catch.
            val date = parseIso8601Date(strDate) ?: return null
            outFormat.format(date)
        } catch (ex: Exception) {
            LogUtils.logTrace(TAG + ": formatDate", ex.printStackTrace())
            ""
        }
    }

    /**
     * Convert ISO date to simple date format
     */
    private fun formatIsoDate(strDate: String?): String? {
        return try {
            // Backs isSameDay; the date is printed in the device zone.
            val outFormat = SimpleDateFormat(FORMAT_ISO_DATE)
            val date = parseIso8601Date(strDate) ?: return null
            outFormat.format(date)
        } catch (ex: Exception) {
            LogUtils.logTrace(TAG + ": convertToSimpleDate", ex.printStackTrace())
            ""
        }
    }

    /**
     * Format timestamp as day-month-year-time format
     */
    fun formatDayMonthYearTime(strDate: String): String {
        return try {
            // The string must hold a whole-number epoch value in milliseconds; a
            // NumberFormatException lands in the catch and yields "".
            val timestamp = strDate.toLong()
            val outFormat = SimpleDateFormat(FORMAT_DAY_MONTH_YEAR_TIME)
            outFormat.format(timestamp)
        } catch (ex: Exception) {
            LogUtils.logTrace(TAG + ": formatDate", ex.printStackTrace())
            ""
        }
    }

    /**
     * Format month day from milliseconds (long integer)
     */
    fun formatMonthDay(l: Long): String {
        return try {
            val outFormat = SimpleDateFormat(FORMAT_MONTH_DAY_LONG)
            // The Long is formatted as epoch milliseconds in the device zone; only
            // IllegalArgumentException is caught.
            outFormat.format(l)
        } catch (ex: IllegalArgumentException) {
            LogUtils.logTrace(TAG + ": formatMonthDate", ex.printStackTrace())
            ""
        }
    }

    /**
     * Get relative time string from a timestamp given in seconds or milliseconds
     */
    fun getRelativeTime(systemTimeStamp: Long, seconds: Boolean): String {
        // With seconds = true the value is scaled to milliseconds first. The 1000 ms minimum
        // resolution lets spans under a minute appear as seconds, e.g. "5 seconds ago" or "in 2
        // hours".
        return if (seconds) {
            DateUtils.getRelativeTimeSpanString(
                systemTimeStamp * 1000,
                System.currentTimeMillis(),
                1000
            ).toString()
        } else {
            DateUtils.getRelativeTimeSpanString(
                systemTimeStamp,
                System.currentTimeMillis(),
                1000
            ).toString()
        }
    }

    /**
     * Create new ISO date format instance
     */
    fun newIsoDateFormatAlt(): DateFormat {
        // Returns a separate formatter that shares no state with isoDateFormatAlt.
        return SimpleDateFormat(FORMAT_ISO_DATE_ALT, Locale.US)
    }

    /**
     * Create new date-time format instance
     */
    fun newDateTimeFormat(): DateFormat {
        return SimpleDateFormat(FORMAT_DATE_TIME_SECONDS, Locale.US)
    }

    fun formatWeekdayTime(epochMilli: Date?): String {
        // Uses the shared weekdayTimeFormat, so the output follows the device locale and zone
        // captured when the object was created.
        return weekdayTimeFormat.format(epochMilli)
    }

    /**
     * Fixed unit counts used by the relative-time formatters; DAYS_PER_MONTH treats every month as
     * 30 days.
     */
    object TimeConstants {
        const val SECONDS_PER_MINUTE = 60
        const val MINUTES_PER_HOUR = 60
        const val HOURS_PER_DAY = 24
        const val DAYS_PER_MONTH = 30
        const val MONTHS_PER_YEAR = 12
    }
}
