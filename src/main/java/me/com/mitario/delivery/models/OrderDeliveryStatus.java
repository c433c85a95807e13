/*
 * Parses status codes into enum constants, ranks statuses into progress levels and picks the
 * statuses for which payment data is saved.
 */
package me.com.mitario.delivery.models;

import java.util.Locale;

import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

public enum OrderDeliveryStatus
{
    NOTDISPATCHED, NOTALLOCATED, ALLOCATIONSTARTED, ACCEPTED, ARRIVEDATPICKUP, NOTPICKEDUP,
    PICKEDUP, CANCELLED, ARRIVEDDESTINATION, DELIVERED, NOTDELIVERED, UNKNOWN;

    public static OrderDeliveryStatus fromCode(String value)
    {
        // Input that StringUtils.isNotEmpty rejects skips both the lookup and the error report,
        // and gives UNKNOWN.
        if (StringUtils.isNotEmpty(value)) {
            for (OrderDeliveryStatus state : OrderDeliveryStatus.values()) {
                // Upper-casing with Locale.US makes the match case-insensitive, so "delivered"
                // matches DELIVERED. Locale.US also avoids locale-specific case rules such as the
                // Turkish dotted I.
                if (state.name().equals(value.toUpperCase(Locale.US))) {
                    return state;
                }
            }
            // Only a non-empty code that matches no constant is reported, once per call, before
            // the method falls back to UNKNOWN.
            ErrorReporter.build("Unknown Order Delivery Status Code")
                    .addExtra("code", value).send();
        }
        return UNKNOWN;
    }

    public static int getOrderDeliveryStatusLevel(OrderDeliveryStatus state)
    {
        // UNKNOWN has no case and keeps level 0. A null state throws NullPointerException at the
        // switch.
        int level = 0;
        switch (state) {
            case NOTDISPATCHED:
                level = 1;
                break;
            case ALLOCATIONSTARTED:
                level = 2;
                break;
            case ACCEPTED:
                level = 3;
                break;
            case ARRIVEDATPICKUP:
                level = 4;
                break;
            case PICKEDUP:
                level = 5;
                break;
            case ARRIVEDDESTINATION:
                level = 6;
                break;
            case DELIVERED:
                level = 7;
                break;
            // The four failure statuses all share level 8, above DELIVERED at 7, so comparing
            // levels treats them as the last stage.
            case NOTDELIVERED:
            case CANCELLED:
            case NOTPICKEDUP:
            case NOTALLOCATED:
                level = 8;
                break;
        }
        return level;
    }

    public static boolean shouldSavePaymentData(OrderDeliveryStatus state)
    {
        // A null state throws NullPointerException here.
        return state.equals(OrderDeliveryStatus.PICKEDUP)
                || state.equals(OrderDeliveryStatus.DELIVERED);
    }
}
