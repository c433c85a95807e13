/*
 * Maps a payment-type code to COD or PREPAID, ignoring case, and falls back to COD for anything
 * else.
 */
package me.com.mitario.delivery.models;

import java.util.Locale;

import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

public enum ExternalPaymentType {

    COD, PREPAID;

    public static ExternalPaymentType fromCode(String paymentType) {
        if (StringUtils.isNotEmpty(paymentType)) {
            for (ExternalPaymentType type : values()) {
                if (type.name().equals(paymentType.toUpperCase(Locale.US))) {
                    return type;
                }
            }

            // Reached only for a non-empty code that matches no constant, such as "card"; it is
            // reported, then COD is returned.
            ErrorReporter.newEvent("Unknown External Payment Type Code").addParam("code", paymentType).log();
        }
        return COD;
    }

}
