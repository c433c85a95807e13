/*
 * Passenger-rating settings read from JSON by Gson: an on/off flag, option lists per language key,
 * and options for each rating category. Every field is nullable because Gson leaves missing keys
 * null.
 */
package me.com.mitario.data.datasource.remote.model.response.payment

import com.google.gson.annotations.SerializedName

data class RatePassengerConfigs(
    @SerializedName("is_rate_passenger_enable")
    val isRatePassengerEnable: Boolean?,
    @SerializedName("rate_passenger_options")
    val ratePassengerOptions: RatePassengerOptions?,
    @SerializedName("rating_options")
    val ratingOptions: List<RatingOption?>?
) {

    /**
     * Each language key maps to a list whose elements may also be null.
     */
    data class RatePassengerOptions(
        @SerializedName("ar")
        val ar: List<String?>?,
        @SerializedName("en")
        val en: List<String?>?
    )

    data class RatingOption(
        @SerializedName("category")
        val category: String?,
        @SerializedName("instruction")
        val instruction: String?,
        @SerializedName("mendatory_comment")
        val mendatoryComment: Boolean?,
        @SerializedName("show_comment")
        val showComment: Boolean?
    )
}
