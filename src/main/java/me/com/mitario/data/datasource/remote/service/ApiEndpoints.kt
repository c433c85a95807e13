/*
 * Holds the relative request paths that the Retrofit annotations in ApiService take as URL
 * arguments; they are const val in an object because annotation arguments must be compile-time
 * constants. A segment in braces is a placeholder that Retrofit fills from a @Path parameter whose
 * value string must match it exactly, including case and hyphens. Several constants serve more
 * than one service method, which then differ only by HTTP method, body type or encoding.
 */
package me.com.mitario.data.datasource.remote.service

object ApiEndpoints {
    /**
     * The only non-String member, so it cannot be used as the URL argument of an HTTP annotation.
     */
    const val DEFAULT_VALUE = 0
    const val PAYMENT = "/payment"
    const val WALLET_DRIVER_TOPUP = "/payment/wallet-driver-topup"
    const val CHECKOUT_TOKENIZATION_FAILURE = "/payment/checkout/tokenization-failure"

    const val CREATE_SESSION = "/create-session"
    const val SESSION_DRIVER = "/session/driver/v2"
    const val HYPER_PAY_CHECKOUT_DRIVER = "/payment/hyper-pay/checkout/driver"
    const val HYPER_PAY_STATUS_DRIVER = "/payment/hyper-pay/status/driver"
    const val HYPER_PAY_RECURRING_DRIVER = "/payment/hyper-pay/recurring/driver"
    const val SESSION_DRIVER_BY_PHONE = "/session/driver-by-phone"

    const val UPDATE_DEVICE = "/driver/updateDevice"
    const val SESSION_VALIDATE = "/session/validate"

    const val DRIVER_PROPERTIES = "/driver/properties"
    /**
     * A different URL from DRIVER_BY_ID_WITH_SLASH to the server, because the trailing slash is
     * part of the path; retrieveDriver uses this form.
     */
    const val DRIVER_BY_ID = "/driver/{id}"
    const val DRIVER_PROFILE_BY_ID = "/drivers/profile/{id}"
    /**
     * Shared by the bank-data and car-data PATCH methods, which send different field maps to one
     * URL.
     */
    const val DRIVER_BY_ID_WITH_SLASH = "/driver/{id}/"
    const val BANK_DETAILS_FIELDS = "/bank-details/fields/{country}"
    const val DOCUMENTS_LIST = "/api/driver/documents/list/{area_code}"
    const val CAR_MODELS = "/car/models/{brand}"
    const val CAR_BRANDS = "/car/brands"
    const val CAR_COLORS = "/car/colors"
    const val ORDERS_BY_DRIVER = "/erush/ordersByDriver"
    const val DRIVER_WALLET_STATEMENT_HISTORY = "/driver/driver-wallet-statement-history"
    const val RIDE_WALLET_TRANSACTIONS = "/ride-wallet/transactions"
    const val RIDES_HISTORY = "/ride/rideshistory"
    const val UPDATE_EWALLET_INFO = "/driver/update-ewallet-info"
    const val BILLING_DETAILS = "/billing-details"
    const val APPLE_PAY_REMAINING_PAYMENT_STATUS = "/applepay-remaining-payment-status/{ride-id}"
    const val RIDE_WALLET_VALIDATE = "/ride-wallet/validate"
    const val RIDE_WALLET_REDEEM = "/ride-wallet/redeem"
    const val DRIVER_WITHDRAW = "/driver/withdraw/{driver_id}"
    const val FORGOT_PASSWORD = "/driver/forgot"
    const val DRIVER_KPIS = "/driver/kpis"
    const val DRIVER_CREATE_SESSION = "/driver/create-session"
    const val TEMPORARY_SESSION = "/driver/temporary/session"
    const val DELETE_ACCOUNT_REQUEST = "/driver/delete-account-request"
    const val ACTIVE_RIDES = "/driver/activeRides"
    const val LAST_VERSION = "/app/last-version"
    const val HELP_CENTER = "/driver/help-center"
    const val SUPPORT_INBOX = "/customer/support-inbox"
    const val RATING_REPORTED_ISSUE = "/customer/rating-reported-issue"
    const val CONTACT_US = "/contact-us"
    const val VERIFY_FACE = "/driver/verify-face"
    const val DRIVER_BUSY_STATUS = "/driver/busy/{status}/v2"
    /**
     * Unlike every other path here it has no leading slash; resolved against a base URL, a leading
     * slash replaces the base URL's path, while this form is appended after the base's last slash.
     */
    const val ANDROID_DRIVER = "android/driver"

    const val RIDE_BOARDING = "/ride/boarding/{ride-id}"
    const val DOCUMENTS_SHOW_PERMANENT = "/api/driver/documents/show/{driverId}/permanent"
    const val DOCUMENTS_UPDATE = "/api/driver/documents/update/{documentId}"
    const val TAXI_POSITION = "/taxi-position/v3"
    /**
     * Used by both acceptRideOffer (PUT) and deleteRideOffer (DELETE); only the HTTP method tells
     * the two apart.
     */
    const val RIDE_OFFER = "/ride-offer/{ride-id}"
    const val DOCUMENTS_CREATE = "/api/driver/documents/create"
    const val RATINGS = "/ratings"
    const val SIGNIN = "/signin"
    const val RIDE_DRIVER = "/ride/driver/"
    const val MESSAGING = "/messaging"
    const val VERIFY = "/verify"
    const val IS_CALL_VERIFIED = "/is-call-verified"
    const val SEND = "/send"
    const val STC_OTP = "/driver/stc-pay/otp"
    const val STC_TRANSFER_MONEY = "/driver/stc-pay/transfer-money/v2"
    const val PUSH_CAMPAIGN_STATUS = "/push-campaign-status/{campaign_id}/{action}"
    const val DRM_CAMPAIGNS_ALL ="/drm-campaigns-all/{driverId}"
    const val DRIVER_TRANSFER = "/driver/transfer"
    const val RIDE_BY_ID = "/ride/{rideID}"
    const val RIDE_TAXIMETER = "/ride-taximeter/{ride-id}"
    const val SERVER_TIME = "/application/server-time"
    /**
     * Holds the same string as the driver checkout path above, so the saving-card request and the
     * plain checkout request reach one URL and differ only in body type.
     */
    const val HYPER_PAY_CHECKOUT_DRIVER_FOR_SAVING_CARD = "/payment/hyper-pay/checkout/driver"
    const val DRIVER_CARD_CONFIGS = "/payment/driver_card_configs"
    const val SURGE_BY_GEOHASH = "/surge-by-geohash/{latlng-hash}"
    const val DIRECTION = "/direction"
}
