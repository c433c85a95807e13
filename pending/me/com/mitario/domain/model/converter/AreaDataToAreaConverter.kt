/*
 * Builds a new Area from AreaData by running five private copy steps in turn on the same instance,
 * each writing its own group of fields. Values that belong inside area.paymentConfiguration or
 * area.rideWallet are set only when Area already holds those objects; if they are null, those
 * values are dropped without error. A null optional source usually leaves the Area default in
 * place, but missing payment rules write a fixed set of fallbacks.
 */
package me.com.mitario.domain.model.converter

import android.os.SystemClock
import me.com.mitario.domain.model.dataclass.Area
import me.com.mitario.domain.model.dataclass.AreaData
import me.com.mitario.domain.model.dataclass.PaymentMethod
import me.com.mitario.utils.ParserUtil

class AreaDataToAreaConverter(private val parserUtil: ParserUtil) {

    private fun convertBasicAttributes(data: AreaData, area: Area) {
        area.areaCode = data.code
        area.additionalChargesEnabled = data.additionalChargesEnabled
        area.reOfferEnabled = data.reOfferEnabled

        // A null country leaves area.country at its Area default; otherwise only the acronym is
        // kept.
        data.country?.also { area.country = it.acronym }

        area.centralNumber = data.cnumber
        area.hasTariffAvailable = data.tariff
        area.supportChatEnabled = data.supportChatEnabled
        area.driverHeatmapEnabled = data.driverHeatmapEnabled
        area.driverPromotionsEnabled = data.driverPromotionsEnabled
        area.surgePricingUrl = data.surgePricingUrl
        area.privacyUrl = data.privacyUrl
        area.termsUrl = data.termsUrl
        area.pubNubAvailableForRideRequest = data.getRideQueueOn()
        area.mapPathUpdateInterval = data.mapPathUpdateInterval
        area.timeStamp = data.getTimeStamp()
        // elapsedRealtime counts milliseconds since boot and ignores wall-clock changes, so this
        // records when the conversion ran next to the server time stamp.
        area.timeStampLocal = SystemClock.elapsedRealtime()
        area.driverOfferTiers = data.driverOfferTiers
        area.etaRanges = data.getEtaRangesList()
        area.eWalletConfig = data.getEWalletConfig()
        area.surgeRfreshTime = data.getSurgeRefreshTime()
        area.driverTierEnabled = data.getDriverTierEnabled()
    }

    private fun convertBulletinBoardSetting(data: AreaData, area: Area) {
        data.extra?.also {
            area.bulletinBoard = it.bulletinBoard
            area.bulletinBoard?.also { bulletinBoard ->
                if (!bulletinBoard.contains("http://") && !bulletinBoard.contains("https://")) {
                    area.bulletinBoard = "http://" + area.bulletinBoard
                }
            }
        }
    }

    private fun convertJobHistorySettings(data: AreaData, area: Area) {
        data.jobHistoryLabels?.also { labels ->
            if (!labels.isEmpty()) {
                for ((type, value) in labels) {
                    // Only the keys all, in_app and cash are mapped and any other key is ignored;
                    // if a key repeats, the last value wins.
                    when (type) {
                        "all" -> area.jobHistoryAll = value
                        "in_app" -> area.jobHistoryCashless = value
                        "cash" -> area.jobHistoryCash = value
                    }
                }
            }
        }
    }

    private fun convertNumberFormattingSettings(data: AreaData, area: Area) {
        area.currencySymbol = data.csymbol

        // When rules are present, each string is read through stringOrDefault with the same
        // fallback that the null branch writes.
        data.paymentRules?.also { paymentRules ->
            area.paymentConfiguration?.also { it.thousandSeparator = parserUtil.stringOrDefault(paymentRules.thousandSeparator, ",") }
            area.paymentConfiguration?.also { it.decimalSeparator = parserUtil.stringOrDefault(paymentRules.decimalSeparator, ".") }
            area.decimal = paymentRules.decimal
            area.finalValueDecimal = paymentRules.getFinalValueDecimal()
            area.roundingMode = parserUtil.stringOrDefault(paymentRules.roundingMode, "UP")
            // A null getRideChangeLimit() leaves rideChangeLimit at the configuration's existing
            // value, not the 100.0 used when no rules exist.
            paymentRules.getRideChangeLimit()?.also { area.paymentConfiguration?.also { config -> config.rideChangeLimit = it.toDouble() }
            }
            area.paymentConfiguration?.also { it.customerWalletEnabled = paymentRules.customerWalletEnabled }
        } ?: also {
            area.paymentConfiguration?.also { it.thousandSeparator = "," }
            area.paymentConfiguration?.also { it.decimalSeparator = "." }
            area.decimal = true
            area.finalValueDecimal = true
            area.roundingMode = "UP"
            area.paymentConfiguration?.also { it.rideChangeLimit = 100.0 }
            area.paymentConfiguration?.also { it.customerWalletEnabled = false }
        }
    }

    private fun convertPaymentSettings(data: AreaData, area: Area) {
        // A null paymentMethods keeps the Area's default list; a present one with null values
        // yields an empty list.
        data.paymentMethods?.also {
            area.paymentMethods = mutableListOf()
            it.values?.forEach { paymentMethodsValues ->
                (area.paymentMethods as ArrayList<PaymentMethod?>).add(PaymentMethod(paymentId = paymentMethodsValues.param?.let { paramValue -> PaymentMethod.convertToPaymentId(paramValue) }, paymentTxt = paymentMethodsValues.txt))
            }
        }
        area.rideWallet?.also { it.enabled = data.rideWalletEnabled }
        area.rideWallet?.also { it.transferEnabled = data.rideWalletTransferEnabled }
        area.creditCardRequestEnabled = data.creditCardRequestEnabled
        area.creditCardRequestUrl = data.creditCardRequestUrl
    }

    /**
     * No step reads a field written by another step, so they can be reordered.
     */
    fun convert(areaData: AreaData): Area {
        val area = Area()
        convertBasicAttributes(areaData, area)
        convertBulletinBoardSetting(areaData, area)
        convertJobHistorySettings(areaData, area)
        convertNumberFormattingSettings(areaData, area)
        convertPaymentSettings(areaData, area)
        return area
    }
}
