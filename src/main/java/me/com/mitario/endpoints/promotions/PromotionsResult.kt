/*
 * Turns a promotions JSON response into app models. parse reads the body only when statusCode is
 * 200 and deserializes it into Promotions. Each non-empty daily, weekly and monthly list is mapped
 * into data, and the banner list into bannersData. An empty list leaves its setter uncalled, so
 * data keeps whatever it held before.
 */
package me.com.mitario.endpoints.promotions

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.promotions.data.DriverBanners
import me.com.mitario.endpoints.promotions.data.Promotions
import me.com.mitario.endpoints.promotions.data.PromotionsMessages
import me.com.mitario.models.Promotion
import me.com.mitario.models.PromotionsByPeriod
import me.com.mitario.models.banners.BannersData
import me.com.mitario.models.banners.DriverBanner
import me.com.mitario.utils.ParserUtil

class PromotionsResult : EndpointResult() {

    var data: PromotionsByPeriod = PromotionsByPeriod()
    var bannersData : BannersData = BannersData()

    private fun getBannersList(list: List<DriverBanners?>?): List<DriverBanner> {
        val banners = ArrayList<DriverBanner>()

        list?.let {
            for (promotion in list) {
                // Null entries are skipped, so a list of two with one null gives one DriverBanner.
                promotion ?: continue
                banners.add(DriverBanner(promotion.id, promotion.title, promotion.description, promotion.startDate, promotion.endDate, promotion.url, promotion.type))
            }
        }
        return banners
    }

    private fun getList(list: List<PromotionsMessages>): List<Promotion> {
        val promotions = ArrayList<Promotion>()
        for (promotion in list) {
            // Every mapped Promotion gets false as its last argument, since the DTO has no field
            // for it.
            promotions.add(Promotion(promotion.id, promotion.title, promotion.description, promotion.startDate, promotion.endDate, false))
        }
        return promotions
    }

    override fun parse(jsonResponseString: String) {
        // Any other status leaves data and bannersData at their defaults.
        if (statusCode == 200) {
            val dataResult = ParserUtil.fromJson(jsonResponseString, Promotions::class.java)
            if (!dataResult.dailyPromotions.isEmpty()) {
                data.setDaily(getList(dataResult.dailyPromotions))
            }

            if (!dataResult.weeklyPromotions.isEmpty()) {
                data.setWeekly(getList(dataResult.weeklyPromotions))
            }

            if (!dataResult.monthlyPromotions.isEmpty()) {
                data.setMonthly(getList(dataResult.monthlyPromotions))
            }

            // banners is nullable in Promotions because a JSON null can be stored there; null is
            // treated as empty.
            val isNotBannersEmpty = dataResult?.banners?.isNotEmpty() ?: false
            if (isNotBannersEmpty) {
                bannersData.setBanners(getBannersList(dataResult?.banners))
            }

        }
    }
}
