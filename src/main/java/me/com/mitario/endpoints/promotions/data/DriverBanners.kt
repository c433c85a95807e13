/*
 * Gson model for one banner, read by snake_case keys such as start_date. Every field is nullable,
 * and PromotionsResult copies all seven into a DriverBanner.
 */
package me.com.mitario.endpoints.promotions.data

import com.google.gson.annotations.SerializedName

data class DriverBanners(
        @SerializedName("id") var id: String?,
        @SerializedName("title") var title: String?,
        @SerializedName("description") var description: String?,
        @SerializedName("start_date") var startDate: String?,
        @SerializedName("end_date") var endDate: String?,
        @SerializedName("url") var url: String?,
        @SerializedName("type") var type: String?
)
