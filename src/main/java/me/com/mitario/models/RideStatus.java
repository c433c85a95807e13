/*
 * Lists ride states, parses status codes into them and picks out the states that keep payment
 * data.
 */
package me.com.mitario.models;

import java.util.Locale;

import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

public enum RideStatus {
    AUCTION, ACCEPTED_BY_DRIVER, PICKUP_PASSENGER, CANCELED, PENDING_PAYMENT, IN_RIDE, UNKNOWN, NOT_ACCEPTED, EXPIRED;

    /**
     * Matching ignores case, so "in_ride" gives IN_RIDE. A code failing StringUtils.isNotEmpty
     * returns UNKNOWN without a report. Any other unmatched code is sent to ErrorReporter and then
     * gives UNKNOWN.
     */
    public static RideStatus fromCode(String code) {
        if (StringUtils.isNotEmpty(code)) {
            if (code.toUpperCase(Locale.US).equals("FINISHED")) {
                // a finished ride is treated as in ride
                return IN_RIDE;
            }
            // match the upper-cased code against the enum names
            for (RideStatus status : RideStatus.values()) {
                if (status.name().equals(code.toUpperCase(Locale.US))) {
                    return status;
                }
            }
            ErrorReporter.create("Unknown code").addParam("code", code).send();
        }
        return UNKNOWN;
    }

    /**
     * AUCTION, CANCELED, UNKNOWN and EXPIRED return false.
     */
    public static boolean shouldSavePaymentData(RideStatus thisStatus) {
        return thisStatus.equals(ACCEPTED_BY_DRIVER)
            || thisStatus.equals(PICKUP_PASSENGER)
            || thisStatus.equals(IN_RIDE)
            || thisStatus.equals(PENDING_PAYMENT)
            || thisStatus.equals(NOT_ACCEPTED)
            ;
    }

}
