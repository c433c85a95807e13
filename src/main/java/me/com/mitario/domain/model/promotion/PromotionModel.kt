/*
 * Holds one promotion for display and flattens it into a string map. toMap takes five values from
 * keyDictionary first, falling back to the model's own fields. The getters below derive the card's
 * progress, time text and flags. Getters recompute on each call, so changing a var field such as
 * time or status changes what they return.
 */
package me.com.mitario.domain.model.promotion

import me.com.mitario.data.datasource.remote.model.response.promotion.KeyDictionary

/**
 * Every parameter has a default, so a model can be built from only some fields.
 */
data class PromotionModel(
    val offerName: String = "",
    val challengeTitle: String? = null,
    val challengeDescription: String? = null,
    val achievementTitle: String? = null,
    val achievementsDescription: String? = null,
    val completedRides: Int = 0,
    val targetRides: Int = 0,
    val incentive: String? = null,
    var startDateTime: String? = null,
    var endDateTime: String? = null,
    val startDate: String? = null,
    var status: PromotionStatusType? = null,
    val promotionType: PromotionType? = null,
    val currentStatus: PromotionCurrentStatusType? = null,
    val utcDatetime: String? = null,
    val isCompleted: Boolean = false,
    val keyDictionary: KeyDictionary? = null,
    var promotionListType: PromotionListType? = null,
    var timeLabel: String = "",
    var time: String = ""
) {
    /**
     * Every value becomes text, so null fields and null enum values come out as the string "null",
     * while UN_SPECIFIED enums give their empty value.
     */
    fun toMap(): Map<String, String> {
        // Yields "null" when keyDictionary or its targetRides is missing, which the next line
        // replaces with targetRides; e.g. no dictionary and targetRides 5 gives "5".
        var rideNum = keyDictionary?.targetRides?.toInt().toString()
        rideNum = if (rideNum == "null") targetRides.toString() else rideNum

        // Same pattern for the four values below; a fallback that is itself null still ends as
        // "null".
        var incentiveValue = keyDictionary?.incentive.toString()
        incentiveValue = if (incentiveValue == "null") incentive.toString() else incentiveValue

        var startDateTimeValue = keyDictionary?.startDateTime.toString()
        startDateTimeValue = if (startDateTimeValue == "null") startDateTime.toString() else startDateTimeValue

        var endDateTimeValue = keyDictionary?.endDateTime.toString()
        endDateTimeValue = if (endDateTimeValue == "null") endDateTime.toString() else endDateTimeValue

        var startDateValue = keyDictionary?.startDate.toString()
        startDateValue = if (startDateValue == "null") startDate.toString() else startDateValue

        return mapOf(
            "offer_name" to offerName,
            "challenge_title" to challengeTitle.toString(),
            "challenge_description" to challengeDescription.toString(),
            "achievement_title" to achievementTitle.toString(),
            "achievements_description" to achievementsDescription.toString(),
            "completed_rides" to completedRides.toString(),
            "target_rides" to rideNum,
            "incentive" to incentiveValue,
            "start_date_time" to startDateTimeValue,
            "end_date_time" to endDateTimeValue,
            "start_date" to startDateValue,
            "status" to status?.value.toString(),
            "promotion_type" to promotionType?.value.toString(),
            "current_status" to currentStatus?.value.toString(),
            "utc_datetime" to utcDatetime.toString(),
            "is_completed" to isCompleted.toString()
        )
    }

    /** Rides done so far and rides the challenge asks for, as the card's progress shows them. */
    val completed: Int? get() = completedRides
    /**
     * Prefers the dictionary's target, converted with toInt, over targetRides; never null despite
     * the nullable type.
     */
    val total: Int? get() = keyDictionary?.targetRides?.toInt() ?: targetRides

    /** The incentive shown in the card's circle; none when the promotion has none. */
    val subscriptionButtonText: String? get() = incentive?.takeIf { it.isNotEmpty() }

    /** The time line of the card ("ends in", "starts at"...), as the view model labels it. */
    val timeLeft: String? get() = time.takeIf { it.isNotEmpty() }?.let { "$timeLabel $it".trim() }
    /**
     * Only completed promotions get this text; otherwise null even when time is set.
     */
    val completedTime: String? get() = if (isCompleted) timeLeft else null
    val endDate: String? get() = endDateTime

    /**
     * True when either challenge text is non-empty; null and empty count alike.
     */
    val hasChallenge: Boolean get() = !challengeTitle.isNullOrEmpty() || !challengeDescription.isNullOrEmpty()
    val activationZoneTime: String? get() = startDateTime

    /** Rides short of the target, for a missed promotion, and the text that tells it ("%@" is the count). */
    val missedByUntuList: Int? get() = (total ?: 0).minus(completedRides).takeIf { it > 0 }
    val missedByDescription: String? get() = achievementsDescription

    fun isSubscribeButtonEnable() = status == PromotionStatusType.SHOW_SUBSCRIBE
    fun isUnSubscribedButton() = status == PromotionStatusType.UN_SPECIFIED
    fun isStartSoonPromotion() = currentStatus == PromotionCurrentStatusType.STARTING_SOON
    fun isActivePromotion() = currentStatus == PromotionCurrentStatusType.ACTIVE
    /**
     * Both a missing status and UN_SPECIFIED hide it.
     */
    fun isShowPromotionStatus() = currentStatus != null && currentStatus != PromotionCurrentStatusType.UN_SPECIFIED
}
