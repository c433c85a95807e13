package me.com.mitario.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's ISO-8601 time stamps (UTC, with milliseconds).
 */
public final class DateFormatter {

    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private DateFormatter() {
    }

    /** The day of an ISO timestamp in the device's format, or null when it is no such timestamp. */
    public static String formatDate(String isoDate) {
        Date date = parse(isoDate);
        return date == null ? null : DateFormat.getDateInstance().format(date);
    }

    /** The time of day of an ISO timestamp in the device's format, or null when it is no such timestamp. */
    public static String formatTime(String isoDate) {
        Date date = parse(isoDate);
        return date == null ? null : DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    private static Date parse(String isoDate) {
        try {
            synchronized (isoFormat) {
                return isoFormat.parse(isoDate);
            }
        } catch (ParseException e) {
            return null;
        }
    }
}
