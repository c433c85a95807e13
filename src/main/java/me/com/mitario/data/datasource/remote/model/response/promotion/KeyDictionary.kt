/*
 * Gson model of promotion terms: a target ride count as a Double, an incentive, and start and end
 * times kept as unparsed strings.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class KeyDictionary(@SerializedName("target_rides") val targetRides: Double = 0.0,
                          @SerializedName("incentive") val incentive: String? = null,
                          @SerializedName("start_date_time") val startDateTime: String? = null,
                          @SerializedName("end_date_time") val endDateTime: String? = null,
                          @SerializedName("start_date") val startDate: String? = null)
