/*
 * Holds an area's driver referral settings; Gson maps each property from the snake_case JSON key
 * in its SerializedName annotation.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only isDriverReferralEnabled has no default, so Kotlin callers must pass it; the other
 * properties fall back to empty strings, empty lists or a zero bonus.
 */
data class AreaDriverReferralConfigs(
    @SerializedName("is_driver_referral_enabled") var isDriverReferralEnabled: Boolean,
    @SerializedName("driver_referral_template") var driverReferralTemplate: String = "",
    @SerializedName("driver_referral_template_locale") var driverReferralTemplateLocale: ArrayList<DriverReferralTemplateLocale> = ArrayList(),
    @SerializedName("driver_referral_bonus") var driverReferralBonus: Int = 0,
    @SerializedName("driver_referral_bonus_currency_code") var driverReferralBonusCurrencyCode: String = "",
    @SerializedName("driver_shareable_referral_template") var driverShareableReferralTemplate: String = "",
    @SerializedName("driver_shareable_referral_template_locale") var driverShareableReferralTemplateLocale: ArrayList<DriverReferralTemplateLocale> = ArrayList()
)
