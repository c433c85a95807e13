/*
 * Turns promotion dates and template text into localized display strings. Most constants are
 * translation keys for TranslationHelper.translate, and STARTS_KEY, ENDS_KEY and ENDED_KEY also
 * serve as status labels. buildStatusLabel is the main entry: it picks a label key, then routes by
 * label and list type to formatDateOrCountdown, formatDayMonth, formatTimeUntil or
 * formatTimeSince. Functions that measure against now take an optional Calendar, which defaults to
 * the current time in the default zone.
 */
package me.com.mitario.utils

import android.text.format.DateUtils
import me.com.mitario.domain.model.promotion.PromotionCurrentStatusType
import me.com.mitario.domain.model.promotion.PromotionListType
import me.com.mitario.domain.model.promotion.PromotionModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object PromotionTextFormatter {

    const val PROMOTION_HEADING_KEY = "DRM_promotionHeading"
    const val MISSED_PROMOTION_KEY = "DRM_missedPromotion"

    const val SUBSCRIBE_KEY = "DRM_subscribe"
    const val SUBSCRIBED_KEY = "DRM_subscribed"

    const val ACTIVE_KEY = "DRM_active"
    const val MISSED_KEY = "DRM_missed"
    const val UPCOMING_KEY = "DRM_upcoming"
    const val TODAY_KEY = "DRM_today"

    const val STARTING_SOON_KEY = "DRM_startingSoon"

    const val NO_TODAY_PROMOTION_KEY = "DRM_noTodayPromotion"
    const val NO_MISSED_PROMOTION_KEY = "DRM_noMissedPromotion"
    const val NO_EXPIRED_PROMOTION_KEY = "DRM_noExpiredPromotion"
    const val NO_UPCOMING_PROMOTION_KEY = "DRM_noUpcomingPromotion"
    const val CHECK_PROMOTION_SCREEN_KEY = "DRM_checkPromotionScreen"

    const val STARTS_KEY = "DRM_starts"
    private const val ENDS_KEY = "DRM_ends"
    const val ENDED_KEY = "DRM_ended"

    private const val IN_LABEL = "DRM_in"
    private const val AGO_LABEL = "DRM_ago"
    private const val HOUR_LABEL = "DRM_hr"
    private const val HOURS_LABEL = "DRM_hrs"
    private const val MINUTE_LABEL = "DRM_min"
    private const val MINUTES_LABEL = "DRM_mins"
    const val DAY_LABEL = "DRM_day"
    const val DAYS_LABEL = "DRM_days"

    const val MISSED_RIDES_KEY = "DRM_missedRides"
    const val COMPLETED_RIDES_KEY = "DRM_completedRides"


    // Ensure two digits for numbers (e.g. 01, 02, 09, 10)
    private fun twoDigits(number: Int): String {
        return if (number < 10) "0$number" else number.toString()
    }

    /**
     * Uses the absolute gap, so past and future dates both read as "ago". Whole hours win when at
     * least one: 90 minutes gives "1" with the hour label, and 45 minutes gives "45" with the
     * minute label. Plural labels apply only above 1, so 0 minutes takes the singular.
     */
    fun formatTimeSince(date: Date?, translationManager: TranslationHelper, calendar: Calendar? = null): String {

        val currentCalendar = calendar ?: Calendar.getInstance(TimeZone.getDefault())
        val notFound = ""

        date ?: return notFound

        val agoMessage = translationManager.translate(AGO_LABEL)
        val hoursLabel = translationManager.translate(HOUR_LABEL)
        val minutesLabel = translationManager.translate(MINUTE_LABEL)

        var diff = (date.time - currentCalendar.time.time)
        if (diff < 0) diff *= -1

        val hours = (diff / (1000 * 60 * 60)).toInt()

        val minutes = (diff / 60000 % 60).toInt()

        val minuteMessage = if (minutes > 1) translationManager.translate(MINUTES_LABEL) else minutesLabel
        val hourMessage = if (hours > 1) translationManager.translate(HOURS_LABEL) else hoursLabel

        return if (hours > 0) {
            "$hours$hourMessage $agoMessage"
        } else {
            "$minutes$minuteMessage $agoMessage"
        }
    }

    /**
     * Also uses the absolute gap. Gaps under 24 hours, or dates falling today, produce an HH:MM:SS
     * countdown: 3,725,000 ms becomes the IN_LABEL text followed by "01:02:05". Longer gaps to
     * other days switch to a day count.
     */
    fun formatTimeUntil(date: Date?, translationManager: TranslationHelper? = null, calendar: Calendar? = null): String {
        val currentCalendar = calendar ?: Calendar.getInstance(TimeZone.getDefault())

        date ?: return ""

        val inString = translationManager?.translate(IN_LABEL)
        val selectedDate = Calendar.getInstance().apply { setTime(date) }

        var diff = (date.time - currentCalendar.time.time)
        if (diff < 0) diff *= -1

        val hours = (diff / (1000 * 60 * 60)).toInt()
        val minutes = (diff / 60000 % 60).toInt()
        val seconds = (diff / 1000 % 60).toInt()

        val hrText = twoDigits(hours)
        val minText = twoDigits(minutes)
        val secText = twoDigits(seconds)

        // DateUtils.isToday compares against the device clock, not the injected calendar.
        if (!DateUtils.isToday(date.time) && (hours >= 24)) {
            val dayOfYearSelectedDate = getDayOfYear(date.time)
            val dayOfYearToday = getDayOfYear(currentCalendar.time.time)

            // Within one year, the count is the difference of the day-of-year values parsed from
            // getDayOfYear. Day 102 minus day 100 gives 2, whatever the hours between them.
            var days = Integer.parseInt(dayOfYearSelectedDate) - Integer.parseInt(dayOfYearToday)

            val selectedYear = getYear(selectedDate.timeInMillis)
            val currentYear = getYear(currentCalendar.time.time)
            // Across different years the day-of-year difference does not apply, so round the hours up to days
            if (currentYear != selectedYear) {
                // For example, 49 hours gives 2 whole days plus 1 for the remainder, so 3.
                days = hours / 24
                if (hours % 24 != 0) days++
            }

            return if (days == 1) {
                "$inString $days ${translationManager?.translate(DAY_LABEL)}"
            } else {
                "$inString $days ${translationManager?.translate(DAYS_LABEL)}"
            }
        }

        return "$inString $hrText:$minText:$secText"
    }

    /**
     * Returns the label key and the time text. The label comes from recommendedLabel when
     * non-empty, else from currentStatus (ACTIVE to ENDS, MISSED to ENDED, any other status to
     * STARTS), else from the dates alone. The key is returned untranslated.
     */
    fun buildStatusLabel(
        model: PromotionModel,
        recommendedLabel: String = "",
        translationManager: TranslationHelper,
        listType: PromotionListType,
        calendar: Calendar? = null
    ): Pair<String, String> {
        val currentCalendar = calendar ?: Calendar.getInstance(TimeZone.getDefault())
        // Start and end strings are parsed as UTC with the DateHelper date-time pattern.
        val simpleDateFormat = DateHelper.newDateTimeFormat().apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val currentDateFormat = simpleDateFormat.format(currentCalendar.time)

        val startingDate = model.startDateTime?.let { simpleDateFormat.parse(it) }
        val endingDate = model.endDateTime?.let { simpleDateFormat.parse(it) }

        var currentStatusLabel = recommendedLabel
        if (currentStatusLabel.isEmpty() && model.currentStatus != null) {
            currentStatusLabel = when (model.currentStatus) {
                PromotionCurrentStatusType.ACTIVE -> ENDS_KEY
                PromotionCurrentStatusType.MISSED -> ENDED_KEY
                else -> STARTS_KEY
            }
        }

        if (currentStatusLabel.isEmpty()) {
            // With no status, a start still in the future means STARTS. A missing start, or one
            // already passed, means ENDS, even if the end is also past.
            currentStatusLabel = if (startingDate != null && currentCalendar.time < startingDate) STARTS_KEY else ENDS_KEY
        }

        var labelDateTimeString = ""
        // STARTS shows a countdown or date on TODAY and a day-month on UPCOMING. Any other label,
        // including ENDED or a custom recommendedLabel, shows time left on TODAY and time since
        // the end on MISSED; other combinations leave the text empty.
        if (currentStatusLabel == STARTS_KEY) {
            when (listType) {
                PromotionListType.TODAY -> {
                    labelDateTimeString = formatDateOrCountdown(startingDate, model.startDate, translationManager, calendar)
                }

                PromotionListType.UPCOMING -> {
                    labelDateTimeString = formatDayMonth(startingDate)
                }

                else -> {}
            }
        } else {
            when (listType) {
                PromotionListType.TODAY -> {
                    labelDateTimeString = formatTimeUntil(endingDate, translationManager, calendar)
                }
                PromotionListType.MISSED -> {
                    labelDateTimeString = formatTimeSince(endingDate, translationManager, calendar)
                }

                else -> {}
            }
        }

        return currentStatusLabel to labelDateTimeString
    }

    /**
     * Unlike formatTimeUntil, this keeps the sign of the difference. The branch depends on
     * DateHelper.isSameDay(startDate) rather than on date; other days format as "dd, MMM" in the
     * default locale, for example "05, Mar".
     */
    fun formatDateOrCountdown(date: Date?, startDate: String?, translationManager: TranslationHelper, calendar: Calendar? = null): String {

        val sdf = SimpleDateFormat("dd, MMM", Locale.getDefault())
        val currentCalendar = calendar ?: Calendar.getInstance(TimeZone.getDefault())

        date ?: return ""

        val diff = (date.time - currentCalendar.time.time)
        val hours = (diff / (1000 * 60 * 60)).toInt()

        val minutes = (diff / 60000 % 60).toInt()

        val seconds = (diff / 1000 % 60).toInt()

        return if (DateHelper.isSameDay(startDate)) {
            val inString = translationManager.translate(IN_LABEL)
            "$inString ${twoDigits(hours)}:${twoDigits(minutes)}:${twoDigits(seconds)}"
        } else sdf.format(date)
    }

    /**
     * Returns an empty string for null, otherwise the same "dd, MMM" format as
     * formatDateOrCountdown.
     */
    fun formatDayMonth(date: Date?): String {
        date ?: return ""

        val sdf = SimpleDateFormat("dd, MMM", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Works in two passes. First, each "{key}" is mapped to promotion.toMap()[key] as a string.
     * Then the text is split on single spaces, and each word holding a placeholder is rebuilt from
     * the part before the first start delimiter, the value, and the part after the first end
     * delimiter. "Save {discount}%!" with discount 20 gives "Save 20%!".
     */
    fun replacePlaceholders(originalText: String, promotion: PromotionModel, startDelimiter: String = "{", endDelimiter : String = "}"): String {
        val replacedText = StringBuilder()
        val placeholders = promotion.toMap()
        val words = originalText.split(" ")

        val targetPlaceholders = HashMap<String, String>()
        // Splitting on the end delimiter leaves each key at the tail of a chunk; chunks without a
        // start delimiter yield an empty key and are skipped.
        val split = originalText.split(endDelimiter)
        if (split.isNotEmpty()) {
            for (text in split) {
                val wholeKey = "$text$endDelimiter".substringAfter(startDelimiter, "").substringBefore(endDelimiter, "")
                if (wholeKey.isNotEmpty()) {
                    targetPlaceholders["$startDelimiter$wholeKey$endDelimiter"] = placeholders[wholeKey].toString()
                }
            }
        }

        for (word in words) {
            var replaced = false
            targetPlaceholders.forEach { (placeholder, replacement) ->
                if (word.contains(placeholder)) {
                    val checkedPlaceholderStart = word.substringBefore(startDelimiter)
                    val checkedPlaceholderEnd = word.substringAfter(endDelimiter)
                    replaced = true
                    // The trailing space replaces the separator removed by split, and trim removes
                    // the final one.
                    replacedText.append(checkedPlaceholderStart).append(replacement).append("$checkedPlaceholderEnd ")
                }
            }

            if (!replaced) {
                replacedText.append("$word ")
            }
        }

        return replacedText.toString().trim()
    }
}
