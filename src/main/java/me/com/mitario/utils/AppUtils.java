package me.com.mitario.utils;

/**
 * Device and time helpers of the older screens and services.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The wall clock in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
