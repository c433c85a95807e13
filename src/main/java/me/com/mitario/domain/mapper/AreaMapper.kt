/*
 * Converts an AreaData into a new Area. toArea creates an empty Area and passes it through four
 * private helpers in turn: base settings, the bulletin board URL, job-history labels, and payment
 * methods with the credit-card request fields. The object keeps no state, so each call works only
 * on the Area it creates. Beyond direct copying, the helpers add a scheme to the bulletin URL,
 * record the local elapsed time of the mapping, pick labels by their param key, and turn payment
 * entries into PaymentMethod objects with converted ids.
 */
package me.com.mitario.domain.mapper

import android.os.SystemClock

import me.com.mitario.domain.model.dataclass.Area
import me.com.mitario.domain.model.dataclass.AreaData
import me.com.mitario.domain.model.dataclass.PaymentMethod

object AreaMapper {

    /**
     * Maps AreaData to Area
     */
    fun toArea(areaData: AreaData): Area {
        // In the shown code the helpers write different fields of the new Area.
        return Area().also { area ->
            mapBaseFields(areaData, area)
            mapBulletinBoard(areaData, area)
            mapJobHistoryLabels(areaData, area)
            mapPaymentMethods(areaData, area)
        }
    }

    private fun mapBaseFields(data: AreaData, area: Area) {
        area.areaCode = data.code
        area.additionalChargesEnabled = data.additionalChargesEnabled
        area.reOfferEnabled = data.reOfferEnabled
        // When country is null, area.country keeps whatever value Area() gives it.
        if (data.country != null) {
            area.country = data.country?.acronym
        }
        area.centralNumber = data.cnumber
        area.hasTariffAvailable = data.tariff
        area.supportChatEnabled = data.supportChatEnabled
        area.driverHeatmapEnabled = data.driverHeatmapEnabled
        area.driverPromotionsEnabled = data.driverPromotionsEnabled
        area.surgePricingUrl = data.surgePricingUrl
        area.privacyUrl = data.privacyUrl
        area.termsUrl = data.termsUrl
        area.isPubNubAvailableForRideRequest = data.rideQueueOn
        area.mapPathUpdateInterval = data.mapPathUpdateInterval
        area.timeStamp = data.timeStamp
        // Records the device's time since boot, which wall-clock changes do not affect, so it can
        // be paired with the server timeStamp above.
        area.timeStampLocal = SystemClock.elapsedRealtime()
        area.driverOfferTiers = data.driverOfferTiers
        area.etaRanges = data.etaRangesList
        area.eWalletConfig = data.eWalletConfig
        area.surgeRfreshTime = data.surgeRefreshTime
        area.driverTierEnabled = data.driverTierEnabled
    }

    /**
     * When extra is null, the bulletin board stays at its Area() default. The check uses contains,
     * so any value holding either scheme anywhere is left unchanged.
     */
    private fun mapBulletinBoard(data: AreaData, area: Area) {
        data.extra?.let {
            area.bulletinBoard = it.bulletinBoard
            area.bulletinBoard?.let { bulletinBoardUrl ->
                // Prefix a scheme when the URL names neither http:// nor https://
                if (!bulletinBoardUrl.contains("http://")
                    && !area.bulletinBoard!!.contains("https://")
                ) {
                    area.bulletinBoard = "http://" + area.bulletinBoard
                }
            }
        }
    }

    private fun mapJobHistoryLabels(data: AreaData, area: Area) {
        val jobHistoryLabels = data.jobHistoryLabels
        if (!jobHistoryLabels.isNullOrEmpty()) {
            for (jobHistoryLabel in jobHistoryLabels) {
                // Only the keys cash, in_app and all are used, and other params are ignored. If a
                // key appears twice, the later entry's txt replaces the earlier one.
                when (jobHistoryLabel!!.param) {
                    "cash" -> area.jobHistoryCash = jobHistoryLabel.txt
                    "in_app" -> area.jobHistoryCashless = jobHistoryLabel.txt
                    "all" -> area.jobHistoryAll = jobHistoryLabel.txt
                }
            }
        }
    }

    private fun mapPaymentMethods(data: AreaData, area: Area) {
        // When paymentMethods is null, area.paymentMethods is not assigned. When it exists but
        // values is null, the result is an empty list.
        data.paymentMethods?.let {
            val paymentMethodList: MutableList<PaymentMethod> = arrayListOf()
            val paymentList = it.values

            if (paymentList != null) {
                for (item in paymentList) {
                    // Entries with a null param are skipped, so the list can be shorter than
                    // values.
                    item?.param?.let { param ->
                        paymentMethodList.add(PaymentMethod(PaymentMethod.convertToPaymentId(param), item.txt))
                    }
                }
            }

            area.paymentMethods = paymentMethodList
        }
        // These fields are set whether or not paymentMethods is present.
        area.creditCardRequestEnabled = data.creditCardRequestEnabled
        area.creditCardRequestUrl = data.creditCardRequestUrl
    }
}
