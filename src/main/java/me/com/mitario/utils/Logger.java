package me.com.mitario.utils;

import android.util.Log;

/**
 * Log output of the older screens and services.
 */
public final class Logger {

    private static final String TAG = "Mitario";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Logs the message formatted with its arguments, e.g. ("[%s] started", "Screen"). */
    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
