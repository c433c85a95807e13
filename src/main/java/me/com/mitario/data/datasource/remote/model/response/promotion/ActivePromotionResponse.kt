/*
 * Envelope for a single active promotion, where code defaults to -1 and status to false.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class ActivePromotionResponse(@SerializedName("data") var data: Promotion? = null,
                                   @SerializedName("code") var code: Int = -1,
                                   @SerializedName("status") var status: Boolean = false)
