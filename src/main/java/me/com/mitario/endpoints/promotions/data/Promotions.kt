/*
 * Gson model of the campaigns response. It has three period lists that default to empty and a
 * nullable banners list that PromotionsResult null-checks.
 */
package me.com.mitario.endpoints.promotions.data

import com.google.gson.annotations.SerializedName

data class Promotions(
        @SerializedName("daily") var dailyPromotions: List<PromotionsMessages> = emptyList(),
        @SerializedName("weekly") var weeklyPromotions: List<PromotionsMessages> = emptyList(),
        @SerializedName("monthly") var monthlyPromotions: List<PromotionsMessages> = emptyList(),
        @SerializedName("banners") var banners: List<DriverBanners>? = emptyList()
)
