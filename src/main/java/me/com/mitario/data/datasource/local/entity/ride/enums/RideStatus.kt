/*
 * Lists the states a ride can be in and maps status strings onto them, falling back to UNKNOWN; it
 * also picks out the states in which payment data should be saved.
 */
package me.com.mitario.data.datasource.local.entity.ride.enums

import java.util.Locale
import me.com.mitario.utils.string.StringUtils

enum class RideStatus  {
    AUCTION,
    ACCEPTED_BY_DRIVER,
    PICKUP_PASSENGER,
    CANCELED,
    PENDING_PAYMENT,
    IN_RIDE,
    UNKNOWN,
    NOT_ACCEPTED,
    EXPIRED,
    FINISHED;

    companion object {
        fun fromCode(s: String?): RideStatus {
            return if (StringUtils.isValid(s)) {
                // The match ignores case through Locale.ROOT, so "in_ride" gives IN_RIDE, while an
                // unmatched string such as "done" gives UNKNOWN.
                if (s?.uppercase(Locale.ROOT) == "FINISHED") FINISHED else enumValues<RideStatus>().firstOrNull {
                    it.name == s?.uppercase(Locale.ROOT)
                } ?: UNKNOWN
            } else UNKNOWN
        }

        fun shouldSavePaymentData(status: RideStatus): Boolean {
            return status == ACCEPTED_BY_DRIVER || status == PICKUP_PASSENGER || status == IN_RIDE || status == PENDING_PAYMENT || status == NOT_ACCEPTED
        }
    }
}
