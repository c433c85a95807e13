/*
 * Holds flags choosing which KPI sections to show, each false by default, plus a nullable
 * promotion limit.
 */
package me.com.mitario.endpoints.session.data

/**
 * No field carries SerializedName, so any Gson mapping uses the property names as JSON keys.
 */
data class KpiSettings(
    var show_acceptance_rate: Boolean = false,
    var show_completed_rides: Boolean = false,
    var show_earnings: Boolean = false,
    var show_loyalty: Boolean = false,
    var show_my_dashboard: Boolean = false,
    var show_online_hours: Boolean = false,
    var show_partner: Boolean = false,
    var show_performance: Boolean = false,
    var show_promotions: Boolean = false,
    var show_rating: Boolean = false,
    var promotion_limit: Int?)
