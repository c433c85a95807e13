package ch.dorlevan.nxdroid.wall.util;

import java.util.Calendar;

/**
 * Billing cycle dates. A cycle resets on its billing day of the month (a day past the end of a
 * short month falls on its last day).
 */
public class CalendarUtil {

    /** The next reset after the given day: the billing day of this month, or of the next one. */
    private static Calendar nextReset(Calendar day, int billingDay) {
        Calendar reset = (Calendar) day.clone();
        if (day.get(Calendar.DAY_OF_MONTH) >= Math.min(billingDay, day.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            reset.set(Calendar.DAY_OF_MONTH, 1);
            reset.add(Calendar.MONTH, 1);
        }
        reset.set(Calendar.DAY_OF_MONTH, Math.min(billingDay, reset.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return reset;
    }

    /** Whole days from the given day until the cycle resets. */
    public static int getRemainingDays(Calendar day, int billingDay) {
        Calendar from = (Calendar) day.clone();
        from.set(Calendar.HOUR_OF_DAY, 12);
        Calendar until = nextReset(from, billingDay);
        return (int) Math.round((until.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    /** The month (zero-based, as Calendar counts) in which the current cycle ends. */
    public static int getBillingMonth(Calendar day, int billingDay) {
        return nextReset(day, billingDay).get(Calendar.MONTH);
    }
}
