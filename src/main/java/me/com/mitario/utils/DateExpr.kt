package me.com.mitario.utils

/**
 * The date field that [formatField] in DateFormatter.kt extracts from a time in milliseconds.
 */
enum class DateExpr {
    YEAR,
    MONTH,
    DAY,
    WEEK,
    HOUR,
    MINUTE,
    SECOND,
    DAY_YEAR,
    WEEK_YEAR
}
