/*
 * Wraps the promotion payload under its top-level data key; data defaults to a fresh Data().
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class PromotionResponse(
    @SerializedName("data")
    var data: Data? = Data()
)
