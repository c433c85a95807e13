/*
 * Maps the subscribe reply's status flag, numeric code and message; none of them has a default, so
 * building it in code needs all three.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class SubscribePromotionResponseData(
    @SerializedName("status")
    val status: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String
)
