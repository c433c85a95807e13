/*
 * Groups the fixed strings used by analytics and taximeter logging into nested objects, so callers
 * refer to a named constant instead of repeating a literal. Every value is a compile-time const,
 * so it is inlined where it is used.
 */
package app.analytics2

object AnalyticsConstants {

    /**
     * Keys for extra properties attached to an event. Renaming a constant is harmless, but
     * changing its string changes the property name that gets recorded.
     */
    object ExtraKeys {
        const val updatedItem = "updated_item"
        const val rideId = "ride_id"
        const val phoneNumber = "phone_number"
        const val status = "status"

        /**
         * Flow these analytics belong to.
         */
        const val flow = "flow"
    }


    /**
     * Names of session-level events, written in snake_case like the extra keys.
     */
    object SessionEventNames {
        const val updateProfile = "update_profile"
        const val rideOfferPresented = "ride_offer_presented"
        const val rideOfferAccepted = "ride_offer_accepted"
        const val rideOfferRejected = "ride_offer_rejected"
        const val rideBoarded = "ride_boarded"
        const val temporarySession = "temporary_session"

        //For IVR Verification
        const val otpRequest = "otp_request"
        const val otpVerification = "otp_verification"
        const val isIvrVerified = "is_ivr_verified"
        const val sessionCreation = "session_creation"
    }

    // to store the common events names in login flow
    object LoginEventNames {
        const val loginScreen = "login_screen"
        const val autoLogin = "auto_login"
        const val phoneValidation = "phone_validation"
        const val phoneVerification = "phone_verification"
        const val ivr = "ivr"
        const val started = "started"
        const val success = "success"
    }

    /**
     * Tags for taximeter log lines. Unlike the event names, these values are CamelCase, so they
     * cannot be swapped for them.
     */
    object TaximeterLogTags {
        const val taximeterLogs = "TaximeterLogs"
        const val taximeterInitialLogs = "TaximeterInitialLogs"
        const val taximeterEndLogs = "TaximeterEndLogs"
        const val rideTaxiMeterError = "RideTaxiMeterError"

    }

    /**
     * Readable outcome texts with spaces and capitals, meant to be shown or logged as they are
     * rather than used as keys.
     */
    object TaximeterMessages{
        const val resetTaximeter = "Reset Taximeter"
        const val logsCleared = "Taximeter Logs Cleared"
        const val rideFailureResponse = "Ride TaxiMeter Failure Response"
        const val cancelFromBackOffice = "Taximeter Ride Cancel from BackOffice"
        const val cancelledByPassenger = "Taximeter Ride Cancelled by Passenger"
        const val cancelledByDriver = "Taximeter Ride Cancelled by Driver"
        const val rideRejected = "Taximeter Ride Rejected"
    }

    /**
     * Fragments meant to be joined. The first ends with a comma and a space and the second does
     * not, so car service then taximeter type gives "CarService = null, TaximeterType = null".
     */
    object NullFieldLabels {
        const val carServiceNullLabel = "CarService = null, "
        const val taximeterTypeNullLabel = "TaximeterType = null"
    }
}
