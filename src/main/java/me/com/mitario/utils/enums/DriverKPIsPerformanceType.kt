/*
 * Three driver KPI performance periods: today, past week, past month.
 */
package me.com.mitario.utils.enums

enum class DriverKPIsPerformanceType {
    TODAY, PAST_WEEK, PAST_MONTH
}
