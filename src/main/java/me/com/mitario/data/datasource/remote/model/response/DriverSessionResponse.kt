/*
 * Holds the driver session payload the server returns, as one Gson-mapped Kotlin data class
 * extending BaseResponse. Each annotated property takes its value from the JSON key named in its
 * @SerializedName, so a Kotlin name can differ from its key: minimumAllowedRating reads
 * "minimum_allowed_average" and easyLocusToken reads "easy_locus_key". Nested objects such as
 * areas, billing and balance are parsed into the AreaData, BillingData and DriverBalance types.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName
import me.com.mitario.domain.model.dataclass.AreaData
import me.com.mitario.domain.model.dataclass.BillingData

data class DriverSessionResponse(
    @SerializedName("ride_id")
    var rideId: String? = null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("session_token")
    var sessionToken: String? = null,

    @SerializedName("areas")
    var areas: List<AreaData>? = null,

    @SerializedName("phone_validation_required")
    var phoneValidationRequired: Boolean = false,

    @SerializedName("driver_id")
    var driverId: String? = null,

    @SerializedName("driver_name")
    var driverName: String? = null,

    @SerializedName("billing")
    var billing: BillingData? = null,

    @SerializedName("is_fake_gps_allowed")
    var isFakeGpsAllowed: Boolean = false,

    @SerializedName("corporate_min_value")
    var corporateMinValue: Int = 0,

    @SerializedName("corporate_max_value")
    var corporateMaxValue: Int = 0,

    @SerializedName("rating_average")
    var ratingAverage: Double = 0.0,

    @SerializedName("minimum_allowed_average")
    var minimumAllowedRating: Double = 0.0,

    @SerializedName("driver_profile_enabled")
    var isProfileEnabled: Boolean = false,

    @SerializedName("pre_sign_up_next_step")
    var preSignUpNextStep: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("service")
    var service: String? = null,

    @SerializedName("edit_profile")
    var isEditProfile: Boolean = false,

    @SerializedName("edit_bank_details")
    var isEditBankDetails: Boolean = false,

    @SerializedName("skip_imei_verification")
    var skipImeiVerification: Boolean = false,

    @SerializedName("easy_locus_key")
    var easyLocusToken: String? = null,

    @SerializedName("all_steps")
    var allSignUpSteps: ArrayList<String>? = null,

    @SerializedName("show_incentives")
    var isIncentivesEnabled: Boolean = false,

    @SerializedName("driver_account_deactivation_grace_period")
    var deActivationGracePeriod: Int = 0,

    var sessionError: SessionErrorData? = null,

    @SerializedName("driver_referral_code")
    var driverReferralCode: String? = null,

    @SerializedName("first_login")
    var isFirstLogin: Boolean = false,

    @SerializedName("balance")
    var balance: DriverBalance
) : BaseResponse()
