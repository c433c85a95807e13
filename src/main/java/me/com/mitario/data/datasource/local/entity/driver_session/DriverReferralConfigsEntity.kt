/*
 * Holds driver referral settings: an enabled flag, template text with locale entities, and a bonus
 * amount with its currency code.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

/**
 * isDriverReferralEnabled and both locale entities have no defaults, so every caller must supply
 * them; referralId is a val.
 */
data class DriverReferralConfigsEntity(
    val referralId: Int = 0,
    var isDriverReferralEnabled: Boolean,
    var driverReferralTemplate: String = "",
    var driverReferralTemplateLocale: ReferralTemplateLocaleEntity,
    var driverReferralBonus: Int = 0,
    var driverReferralBonusCurrencyCode: String = "",
    var driverShareableReferralTemplate: String = "",
    var driverShareableReferralTemplateLocale: ShareableReferralTemplateLocaleEntity
)
