/*
 * Holds the string keys used to look up translated text, plus two properties that pick a
 * country-specific key from the current session area. The constants are fixed at compile time.
 * eWalletInfoKey and pointOfSaleKey are recomputed on every read, so they follow changes to
 * DriverSessionState.area.
 */
package me.com.mitario.utils

import me.com.mitario.data.datasource.local.DriverSessionState

object LocalizationKeys {
    const val buttonCancelKey = "button_cancel"
    const val errorTitleKey = "error_title"
    const val errorConnectionKey = "error_conection"
    const val buttonOkKey = "button_ok"

    const val blockedUserDescriptionKey = "blocked_user_description"
    const val preSignUpDescriptionKey = "pre_sign_up_user_description"
    const val waitingApprovalDescriptionKey = "waiting_approval_user_description"

    const val errorCode452Key = "error_code_452"
    const val phoneNumberInvalidKey = "phone_number_invalid"
    const val callForVerificationKey = "call_for_verification"
    const val otpNotReceivedKey = "otp_not_recieved"
    const val otpAttemptsExhaustKey = "otp_attempts_exhaust"
    const val retryVerificationKey = "retry_verification"
    const val waitingForVerificationTitleKey = "waiting_for_verification_title"
    const val waitingForVerificationDescriptionKey = "waiting_for_verification_description"
    const val contactCustomerSupportKey = "contact_customer_support"
    const val confirmNumberKey = "confirm_number"
    const val verifiedSuccessfullyKey = "verified_successfully"
    const val genericServerErrorKey = "generic_server_error"
    const val validationFailedMessageKey = "validation_failed_message"
    /**
     * Holds the same key as errorConnectionKey, so both resolve to the same translation.
     */
    const val errorConnectionAltKey = "error_conection"
    const val resendCodeInKey = "resend_code_in"
    const val resendCodeKey = "resend_code"
    const val callForVerificationInKey = "call_for_verification_in"
    /**
     * Holds the literal "{s}" token rather than a key name.
     */
    const val templateKey = "{s}"
    const val goToSettingsKey = "go_to_settings"
    const val yesKey = "yes"
    const val permissionsRequiredMessageKey = "permissions_required_message"
    const val permissionsErrorKey = "permissions_error"

    val eWalletInfoKey: String
        get() {
            // Maps the session area's country acronym to a suffixed key. A missing area, a missing
            // country or any other acronym falls back to the SA variant, so "EG" yields
            // e_wallet_info_sa.
            return when (DriverSessionState.area?.country?.acronym) {
                "JO" -> "e_wallet_info_jo"
                "PK" -> "e_wallet_info_pk"
                "SA" -> "e_wallet_info_sa"
                else -> "e_wallet_info_sa"
            }
        }

    val pointOfSaleKey: String
        get() {
            // Same lookup and SA fallback as eWalletInfoKey.
            return when (DriverSessionState.area?.country?.acronym) {
                "JO" -> "point_of_sale_jo"
                "PK" -> "point_of_sale_pk"
                "SA" -> "point_of_sale_sa"
                else -> "point_of_sale_sa"
            }
        }
}
