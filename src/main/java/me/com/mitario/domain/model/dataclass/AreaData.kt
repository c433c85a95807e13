/*
 * Holds one area's settings as a single mutable data class: feature switches, currency, support
 * and policy links, timing values, and nested config objects. Gson's SerializedName maps each JSON
 * key to a property, and many property names differ from their keys, such as
 * credits_wallet_enabled to rideWalletEnabled and enable_communication to driverPromotionsEnabled.
 * Always look up a field by the annotation string, not by the property name. The rate passenger
 * config type is imported under the singular alias RatePassengerConfig. The rest of the code uses
 * that alias.
 */
package me.com.mitario.domain.model.dataclass

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.payment.RatePassengerConfigs as RatePassengerConfig
import me.com.mitario.endpoints.session.data.PaymentRulesData
import me.com.mitario.data.datasource.local.entity.driver_session.AreaDriverReferralConfigs
import me.com.mitario.endpoints.session.data.ReportIssueType

/**
 * Only code, name and geohashes have no default, so the Kotlin constructor needs them. Every other
 * property takes its default when omitted. Booleans default to false and most nested objects to
 * null. negativeBalanceAlertLimitFrequency defaults to 1.0. helpCenterEnabled and
 * callSupportEnabled are nullable Booleans, so null means unset, which differs from false.
 * geohashes has no SerializedName, so its JSON key is its property name. jobHistoryLabels,
 * driverOfferTiers and etaRangesList allow null entries, so callers must skip them. Because every
 * property is a var, equals, hashCode and copy use its current values.
 */
data class AreaData (
    @SerializedName("cnumber")
     var cnumber: String? = null,
    @SerializedName("is_tariff")
     var tariff: Boolean = false,
    @SerializedName("is_ride_queue_on")
     var rideQueueOn: Boolean = false,

    @SerializedName("code")
     var code: String,
    @SerializedName("name")
     var name: String,
     var geohashes: List<String>?,
    @SerializedName("country")
     var country: CountryData? = null,
    @SerializedName("csymbol")
     var csymbol: String? = null,
    @SerializedName("ccode")
     var currencyCode: String? = null,
    @SerializedName("extra")
     var extra: ExtraData? = null,
    @SerializedName("payment_rules")
     var paymentRules: PaymentRulesData? = null,
    @SerializedName("payment_methods")
     var paymentMethods: PaymentMethodsData? = null,
    @SerializedName("credits_wallet_enabled")
     var rideWalletEnabled: Boolean = false,
    @SerializedName("additional_charges_enabled")
     var additionalChargesEnabled: Boolean = false,
    @SerializedName("re_offer_enabled")
     var reOfferEnabled: Boolean = false,
    @SerializedName("credits_wallet_transfer_enabled")
     var rideWalletTransferEnabled: Boolean = false,
    @SerializedName("job_history_labels")
     var jobHistoryLabels: List<JobHistoryLabelData?>? = null,
    @SerializedName("is_support_chat_enabled")
     var supportChatEnabled: Boolean = false,
    @SerializedName("driver_credit_card_can_be_requested")
     var creditCardRequestEnabled: Boolean = false,
    @SerializedName("driver_credit_card_request_url") var creditCardRequestUrl: String? = null,
    @SerializedName("driver_surge_pricing_url") var surgePricingUrl: String? = null,
    @SerializedName("driver_heatmap_enabled") var driverHeatmapEnabled: Boolean = false,
    @SerializedName("enable_communication") var driverPromotionsEnabled: Boolean = false,
    @SerializedName("privacy_policy_url") var privacyUrl:String? = null,
    @SerializedName("conditions_url") var termsUrl:String? = null,
    @SerializedName("path_update_interval_sec") var mapPathUpdateInterval :Double = 0.0,
    @SerializedName("time_stamp") var timeStamp: Long = 0,
    @SerializedName("driver_offer_tiers") var driverOfferTiers : List<OfferTier?>? = null,
    @SerializedName("surge_refresh_time") var surgeRefreshTime : Int = 0,
    @SerializedName("eta_ranges") var etaRangesList : List<ETARanges?>? = null,
    @SerializedName("ewallet_config") var eWalletConfig : EWalletConfig? = null,
    @SerializedName("enable_driver_tiers") var driverTierEnabled : Boolean = false,

    @SerializedName("terms_and_condition_url") var termsAndConditionUrl: String? = null,
    @SerializedName("terms_and_condition_show_popup") var termsAndConditionShowPopup: Boolean = false,
    @SerializedName("driver_help_center_number") var driverHelpCenterNumber: String? = null,
    @SerializedName("delivery_driver_help_center_number") var deliveryHelpCenterNumber: String? = null,
    @SerializedName("driver_help_center_enabled") var helpCenterEnabled: Boolean? = null,
    @SerializedName("emergency_number") var emergencyNumber: String? = null,
    @SerializedName("call_support_enabled") var callSupportEnabled: Boolean? = null,
    @SerializedName("kpi_settings") var driverKPIsSettings: KpiSettings? = null,
    @SerializedName("area_driver_referral_configs") var areaDriverReferralConfigs: AreaDriverReferralConfigs? = null,
    @SerializedName("rate_passenger_configs") var ratePassengerConfig: RatePassengerConfig? = null,
    @SerializedName("negative_balance_alert_limit_frequency") var negativeBalanceAlertLimitFrequency: Double? = 1.0,
    @SerializedName("report_issue_types") var reportIssueTypes: List<ReportIssueType>? = null,
    )
