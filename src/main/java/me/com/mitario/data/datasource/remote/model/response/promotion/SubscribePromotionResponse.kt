/*
 * Envelope for a subscribe-promotion reply, whose data key maps to SubscribePromotionResponseData.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class SubscribePromotionResponse(
    @SerializedName("data")
    val data: SubscribePromotionResponseData
)
