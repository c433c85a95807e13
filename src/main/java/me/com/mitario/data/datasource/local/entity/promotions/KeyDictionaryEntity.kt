/*
 * Immutable promotion targets. Every field has a default, so an instance can be built with no
 * arguments.
 */
package me.com.mitario.data.datasource.local.entity.promotions

data class KeyDictionaryEntity(
    val targetRides: Double = 0.0,
    val incentive: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val startDate: String? = null,
)
