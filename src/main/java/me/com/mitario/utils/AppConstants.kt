/*
 * Groups named constants used across the app. It holds string keys for versioned and per-country
 * settings, ISO country codes, message and status texts, timing values in milliseconds,
 * number-format patterns, and action names paired with request codes.
 */
package me.com.mitario.utils

object AppConstants {
    const val CONFIG_FILE_VERSION_KEY = "config_file_version"
    const val TRANSLATIONS_FILE_VERSION_KEY = "translations_file_version"
    const val TRANSLATIONS_FILE_URL_KEY = "translations_file_url"
    const val FORCE_UPDATE_BUTTON_TEXT_AR_KEY = "force_update_button_text_AR"
    const val FORCE_UPDATE_BUTTON_TEXT_EN_KEY = "force_update_button_text_EN"
    const val FORCE_UPDATE_MESSAGE_AR_KEY = "force_update_message_AR"
    const val FORCE_UPDATE_MESSAGE_EN_KEY = "force_update_message_EN"
    const val FORCE_UPDATE_URL_KEY = "force_update_url"
    const val DRIVER_ONLINE_RIDE_BLOCKING_KEY = "driver_online_ride_blocking"
    const val DRIVER_UPDATE_PROFILE_KEY = "driver_update_profile"
    const val EMERGENCY_PHONE_NUMBER_KEY = "emergency_phone_number"
    const val UPDATE_DRIVER_DOCUMENT_KEY = "update_driver_document"
    /**
     * A literal braces token; the text itself carries no driver id.
     */
    const val DRIVER_ID_PLACEHOLDER = "{driverId}"
    const val POINT_OF_SALE_PK_KEY = "point_of_sale_pk"
    /**
     * The _PK, _JO and _SA suffixes line up with the COUNTRY_CODE_ values below.
     */
    const val POINT_OF_SALE_JO_KEY = "point_of_sale_jo"
    const val POINT_OF_SALE_SA_KEY = "point_of_sale_sa"
    const val E_WALLET_INFO_PK_KEY = "e_wallet_info_pk"
    const val E_WALLET_INFO_JO_KEY = "e_wallet_info_jo"
    const val E_WALLET_INFO_SA_KEY = "e_wallet_info_sa"
    const val STC_PAY_ENABLED_KEY = "stc_pay_enable"
    const val COUNTRY_CODE_JO = "JO"
    const val COUNTRY_CODE_PK = "PK"
    const val COUNTRY_CODE_SA = "SA"
    const val MANDATORY_VERSION_KEY = "mendatory_version_driver"
    const val PROMOTIONS_TAB = "promotions"
    const val INVALID_MOBILE_NUMBER_MESSAGE = "Invalid Mobile Number"
    const val CUSTOMER_NOT_FOUND_MESSAGE = "Customer not found"
    const val EXPIRED_STATUS = "expired"
    const val BOTTOM_ALIGNMENT = "bottom"
    const val SHORT_DELAY_MILLIS = 4500L
    const val MEDIUM_DELAY_MILLIS = 3000L
    const val UTC_ZONE_ID = "UTC"
    const val START_YEAR = 2011
    /**
     * A DecimalFormat pattern with grouping and two fixed decimals: 1234.5 formats as "1,234.50".
     */
    const val DECIMAL_FORMAT = "#,##0.00"
    /**
     * Groups by thousands with no decimals: 1234567 formats as "1,234,567".
     */
    const val INTEGER_FORMAT = "#,###"
    const val STORAGE_KEY_NAME = "key"

    const val NOTIFICATION_ID = 1122233388
    const val HALF_MINUTE_MILLIS = 30 * 1000L
    /**
     * An Int, unlike the Long half-minute value above: 60 * 1000 = 60000.
     */
    const val MINUTE_MILLIS = 60 * 1000

    const val OPEN_APP_ACTION = "open_app"
    /**
     * Each action string is paired with the request code that follows it.
     */
    const val OPEN_APP_REQUEST_CODE = 9922
    const val GO_TO_SETTINGS_ACTION = "go_to_settings"
    const val GO_TO_SETTINGS_REQUEST_CODE = 8811

    const val STC_PAY_PROVIDER = "stc_pay"

    const val CANCEL_DESCRIPTION_KEY = "cancel_description"
    const val CANCEL_TITLE_KEY = "cancel_title"

    //Time
    const val SECOND_MILLIS = 1L * 1000L;
    /**
     * Also an Int: 5 * 60000 = 300000.
     */
    const val FIVE_MINUTES_MILLIS = 5 * MINUTE_MILLIS;

    //Ride service
    const val RIDE_SERVICE_NAME = "ride_service"

    const val HCM_ZONE_ID = "HCM"

    const val ENCODED_KEY = "0000000000000000"

    const val ELM_REQUEST_ACTION = "ELM_REQUEST"
    const val ELM_SUCCESS_ACTION = "ELM_SUCCESS"
    const val ELM_PREFIX = "ELM"

    const val TEST_DEVICE_ID = "000000000000000"
}
