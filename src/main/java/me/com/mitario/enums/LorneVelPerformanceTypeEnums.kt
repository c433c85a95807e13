/*
 * Three time windows, declared in order: today, past week, past month.
 */
package me.com.mitario.enums

public enum class LorneVelPerformanceTypeEnums {
    TODAY,PAST_WEEK,PAST_MONTH
}
