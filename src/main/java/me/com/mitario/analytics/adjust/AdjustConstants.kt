/*
 * Holds the fixed strings the Adjust tracker sends: event tokens that pick the Adjust event, the
 * keys of the callback parameters attached to each event, and the two status values of the OTP
 * result event.
 */
package me.com.mitario.analytics.adjust

class AdjustConstants {
    /**
     * The number in a name does not match the tracker method that sends it; for example,
     * trackEventFour sends EVENT_5.
     */
    object EventTokens {
        const val EVENT_7 = "2b5fdx"
        const val EVENT_1 = "qjrz3y"
        const val EVENT_2 = "un7q3k"
        const val EVENT_3 = "qquzh6"
        const val EVENT_4 = "20bb3u"
        const val EVENT_5 = "h3jit6"
        const val EVENT_6 = "tkh8i4"
        const val EVENT_9 = "47q5cw"
        const val EVENT_8 = "7qalcy"
        const val EVENT_10 = "pcpbab"
        const val EVENT_11 = "f6n66k"
        const val EVENT_12 = "c3ihkc"
        const val EVENT_13 = "kjhldt"
    }

    object ParamKeys {
        const val ADVERTISING_ID = "advertising_id"
        const val REASON = "reason"
        const val STATUS = "status"
        const val DRIVER_ID = "driver_id"
        const val COUNTRY = "country"
        const val APP_VERSION = "app_version"
        const val PHONE = "phone"
        const val EMAIL = "email"
    }

    object StatusMessages {
        const val OTP_SUCCEEDED = "OTP succeeded"
        const val OTP_FAILED = "OTP failed"
    }
}
