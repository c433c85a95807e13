/*
 * Room entity that stores one row per area configuration: currency, feature switches, support and
 * legal links, and refresh and timing values. Country, extra data, payment rules, driver KPI
 * settings and driver referral settings are nested objects whose fields are stored as columns in
 * the same table, each with its own prefix. Every field has a default, so a row can be built from
 * partial data, and each field except id can be changed after construction.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import me.com.mitario.domain.model.dataclass.ExtraData

@Entity(tableName = "area")
data class AreaEntity(
        @PrimaryKey
        val id: Int = 0,
        @ColumnInfo("carNumber")
        var cnumber: String? = null,
        @ColumnInfo("tariff")
        var tariff: Boolean = false,
        @ColumnInfo("rideQueueOn")
        var rideQueueOn: Boolean = false,
        @ColumnInfo("code")
        var code: String? = null,
        @ColumnInfo("name")
        var name: String? = null,
        @Embedded("country_")
        var country: CountryData? = null,
        @ColumnInfo("csymbol")
        var csymbol: String? = null,
        @ColumnInfo("currency_code")
        var currencyCode: String? = null,
        @Embedded("extra_")
        var extra: ExtraData? = null,
        @Embedded("paymentRules_")
        var paymentRules: PaymentRulesEntity? = null,
        @ColumnInfo("ride_wallet_enabled")
        var rideWalletEnabled: Boolean = false,
        @ColumnInfo("additional_charges_enabled")
        var additionalChargesEnabled: Boolean = false,
        @ColumnInfo("re_offer_enabled")
        var reOfferEnabled: Boolean = false,
        @ColumnInfo("ride_wallet_transfer_enabled")
        var rideWalletTransferEnabled: Boolean = false,
        @ColumnInfo("support_chat_enabled")
        var supportChatEnabled: Boolean = false,
        @ColumnInfo("credit_card_request_enabled")
        var creditCardRequestEnabled: Boolean = false,
        @ColumnInfo("credit_card_request_url")
        var creditCardRequestUrl: String? = null,
        @ColumnInfo("surge_pricing_url")
        var surgePricingUrl: String? = null,
        @ColumnInfo("driver_heatmap_enabled")
        var driverHeatmapEnabled: Boolean = false,
        @ColumnInfo("driver_promotions_enabled")
        var driverPromotionsEnabled: Boolean = false,
        @ColumnInfo("privacy_url")
        var privacyUrl: String? = null,
        @ColumnInfo("terms_url")
        var termsUrl: String? = null,
        @ColumnInfo("map_path_update_interval")
        var mapPathUpdateInterval: Double = 0.0,
        @ColumnInfo("timeStamp")
        var timeStamp: Long = 0,
        @ColumnInfo("surge_refresh_time")
        var surgeRefreshTime: Int = 300,
        @ColumnInfo("driverTierEnabled")
        var driverTierEnabled: Boolean = false,
        @ColumnInfo("eWalletConfigEnable")
        var eWalletConfigEnable: Boolean = false,
        @ColumnInfo("terms_and_condition_url")
        var termsAndConditionUrl: String? = null,
        @ColumnInfo("terms_and_condition_show_pop_up")
        var termsAndConditionShowPopup: Boolean = false,
        @ColumnInfo("driver_help_center_number")
        var driverHelpCenterNumber: String? = null,
        @ColumnInfo("delivery_help_center_number")
        var deliveryHelpCenterNumber: String? = null,
        @ColumnInfo("isHelpCenterEnabled")
        var helpCenterEnabled: Boolean? = null,
        @ColumnInfo("emergency_number")
        var emergencyNumber: String? = null,
        @ColumnInfo("is_emergency_call_number_enabled")
        var callSupportEnabled: Boolean? = null,
        @Embedded("driver_kpis_")
        var driverKPIsSettings: DriverKPIsSettingsEntity? = null,
        @ColumnInfo("isRatePassengerEnable")
        var isRatePassengerEnable: Boolean? = false,
        @Embedded("driver_referral_config_")
        var driverReferralConfigs: DriverReferralConfigsEntity? = null
)
