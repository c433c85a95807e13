/*
 * Wraps a nullable list of passenger ratings under the JSON key "ratings" for Gson.
 */
package me.com.mitario.data.datasource.remote.model.request.ratepassenger

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PassengerRating(
    @SerializedName("ratings")
    val ratings: ArrayList<RatePassengerRequest>?
)
