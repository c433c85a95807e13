/*
 * Static helper for logging crashes. init turns reporting on and stores the caller's key map as
 * the shared custom keys. Each CrashReport then takes a snapshot of those keys and can add its own
 * keys and a message. send writes everything to the Android log at warning level, with the
 * throwable attached. Reports can be built and sent before init; only the key-reporting step in
 * send waits for enabled.
 */
package me.com.mitario.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs crash reports together with a set of custom keys.
 */
public class CrashReporter {

    private static final String TAG = "Crashes";

    private static boolean enabled;
    private static Map<String, Object> customKeys = new HashMap<>();

    private CrashReporter() {
        throw new UnsupportedOperationException("Use the singleton instance");
    }

    /**
     * A null map becomes a fresh empty one. The map itself is stored, not copied, so later changes
     * the caller makes to it show up in reports created afterwards.
     */
    public static synchronized void init(Map<String, Object> keys) {
        if (keys == null) {
            keys = new HashMap<>();
        }

        CrashReporter.enabled = true;
        CrashReporter.customKeys = keys;
        flushKeys(keys);
        Log.i(TAG, "Crash reporter initialized with keys: " + keys);
    }

    public static void logMessage(String message) {
        createMessageReport(message).send();
    }

    public static void logException(Throwable throwable) {
        createExceptionReport(throwable).send();
    }

    public static synchronized CrashReport createMessageReport(String message) {
        // The exception is created only to capture the current call stack for the report; it is
        // never thrown.
        IllegalStateException ex = new IllegalStateException(message);
        StackTraceElement[] stackTrace = ex.getStackTrace();

        // Drop this method's own frame from the trace
        if (stackTrace.length > 1) {
            // With a single frame there is nothing to drop, so the captured trace is kept as is.
            ex.setStackTrace(Arrays.copyOfRange(stackTrace, 1, stackTrace.length));
        }

        return createExceptionReport(ex);
    }

    public static synchronized CrashReport createExceptionReport(Throwable throwable) {
        return new CrashReport(throwable);
    }

    public static Map getCustomKeys() {
        return customKeys;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setIdentifier(String identifier) {
    }

    public static void reportKeys(Map keys) {
        flushKeys(keys);
    }

    private static void flushKeys(Map<String, Object> keys) {
    }

    public static class CrashReport {
        private Throwable throwable;
        private Map<String, Object> keys;
        private String message;

        private CrashReport(Throwable t) {
            this.throwable = t;
            // Copied at creation, so addKey on one report never touches the shared map or other
            // reports. Keys from a later init do not reach a report that already exists.
            this.keys = new HashMap<>(CrashReporter.getCustomKeys());
        }

        public void send() {
            if (CrashReporter.isEnabled()) {
                CrashReporter.reportKeys(keys);
            }
            Log.w(TAG, (this.message != null ? this.message: "Crash report") + "; keys: " + keys.toString(), throwable);
        }

        public CrashReport addKey(String key, Object value) {
            keys.put(key, value);
            return this;
        }

        public CrashReport setMessage(String message) {
            this.message = message;

            return this;
        }
    }
}
