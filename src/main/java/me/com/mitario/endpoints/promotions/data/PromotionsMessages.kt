/*
 * Gson model for one daily, weekly or monthly promotion, read by snake_case keys. PromotionsResult
 * copies these five fields into a Promotion.
 */
package me.com.mitario.endpoints.promotions.data

import com.google.gson.annotations.SerializedName

data class PromotionsMessages(
        @SerializedName("id") var id: String,
        @SerializedName("title") var title: String,
        @SerializedName("description") var description: String,
        @SerializedName("start_date") var startDate: String,
        @SerializedName("end_date") var endDate: String)
