/*
 * Describes one passenger rating as Gson maps it: rideID, event, driverID and customerID are sent
 * under context_id, context, actor_id and subject_id.
 */
package me.com.mitario.data.datasource.remote.model.request.ratepassenger

import com.google.gson.annotations.SerializedName

/**
 * Only scoreGroup has a default value, so every other field must be passed when building a rating.
 */
data class RatePassengerRequest(
    @SerializedName("subject_type")
    val subjectType: String,
    @SerializedName("context_id")
    val rideID: String,
    @SerializedName("context")
    val event: String,
    @SerializedName("actor_id")
    val driverID: String,
    @SerializedName("subject_id")
    val customerID: String,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("score_group")
    val scoreGroup: String = "group",
)
