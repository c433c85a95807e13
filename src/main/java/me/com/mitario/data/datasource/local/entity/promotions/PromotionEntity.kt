/*
 * Holds one promotion's challenge, achievement, ride-count, incentive and date-time fields as
 * plain values; dates stay as strings, unparsed.
 */
package me.com.mitario.data.datasource.local.entity.promotions

/**
 * Every field has a default, so the empty constructor yields nulls, zero ride counts and false;
 * only status can change after construction.
 */
data class PromotionEntity(
    val offerName: String? = null,

    val challengeTitle: String? = null,

    val challengeDescription: String? = null,

    val achievementTitle: String? = null,

    val achievementsDescription: String? = null,

    val completedRides: Int = 0,

    val targetRides: Int = 0,

    val incentive: String? = null,

    val startDateTime: String? = null,

    val endDateTime: String? = null,

    val startDate: String? = null,

    var status: String? = null,

    val promotionType: String? = null,

    val currentStatus: String? = null,

    val utcDatetime: String? = null,

    val isCompleted: Boolean = false,

    val keyDictionary: KeyDictionaryEntity? = null
)
