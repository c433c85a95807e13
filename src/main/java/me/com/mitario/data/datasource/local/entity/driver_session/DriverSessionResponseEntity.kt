/*
 * Holds one driver's session data in a single data class: tokens, ride and order ids, billing,
 * rating limits, profile and edit flags, and call verification settings.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

/**
 * Every parameter has a default, so the class can be built with no arguments. The id is the only
 * val, so every other field can change after construction. The generated equals and hashCode
 * compare all fields, the mutable ones included.
 */
data class DriverSessionResponseEntity(
    val id: Int = 0,
    var rideId: String? = null,
    var orderId: String? = null,
    var sessionToken: String? = null,
    var deActivationGracePeriod: Int = 0,
    var driverReferralCode: String? = null,
    var phoneValidationRequired: Boolean = false,
    var driverId: String? = null,
    var driverName: String? = null,
    var billing: BillingData? = null,
    var isFakeGpsAllowed: Boolean = false,
    var corporateMinValue: Int = 0,
    var corporateMaxValue: Int = 0,
    var ratingAverage: Double = 0.0,
    var minimumAllowedRating: Double = 0.0,
    var isProfileEnabled: Boolean = false,
    var preSignUpNextStep: String? = null,
    var status: String? = null,
    var service: String? = null,
    var isEditProfile: Boolean = false,
    var isEditBankDetails: Boolean = false,
    var skipImeiVerification: Boolean = false,
    var easyLocusToken: String? = null,
    var callVerificationConfig: CallVerificationConfig? = null,
    var isIncentivesEnabled: Boolean = false,
    var fcmToken: String? = null,
    var driverAvailability: Boolean = false,
    var lastHeatMapUpdateTime: Long = 0,
    var isFirstLogin: Boolean = false
)
