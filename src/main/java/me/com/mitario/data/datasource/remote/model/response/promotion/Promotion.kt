/*
 * Holds one promotion entry as Gson parses it from JSON, with each property bound by
 * @SerializedName to a snake_case key. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, and keys missing from the payload leave the strings and
 * keyDictionary null, the ride counts 0 and isCompleted false.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

/**
 * status is the only var, so it can be reassigned after parsing; every other property is fixed
 * once the object is built.
 */
data class Promotion(
    @SerializedName("offer_name")
    val offerName: String? = null,

    @SerializedName("challenge_title")
    val challengeTitle: String? = null,

    @SerializedName("challenge_description")
    val challengeDescription: String? = null,

    @SerializedName("achievement_title")
    val achievementTitle: String? = null,

    @SerializedName("achievements_description")
    val achievementsDescription: String? = null,

    @SerializedName("completed_rides")
    val completedRides: Int = 0,

    @SerializedName("target_rides")
    val targetRides: Int = 0,

    @SerializedName("incentive")
    val incentive: String? = null,

    @SerializedName("start_date_time")
    val startDateTime: String? = null,

    @SerializedName("end_date_time")
    val endDateTime: String? = null,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("promotion_type")
    val promotionType: String? = null,

    @SerializedName("current_status")
    val currentStatus: String? = null,

    @SerializedName("utc_datetime")
    val utcDatetime: String? = null,

    @SerializedName("is_completed")
    val isCompleted: Boolean = false,

    @SerializedName("key_dist")
    val keyDictionary: KeyDictionary? = null,
)
