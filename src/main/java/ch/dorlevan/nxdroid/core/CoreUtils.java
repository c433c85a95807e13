package ch.dorlevan.nxdroid.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the core, kept in the "NxSettingsPrefs" preferences.
 */
public class CoreUtils {

    private static SharedPreferences settings() {
        NxCore core = NxCore.getInstance();
        return core == null ? null : core.context.getSharedPreferences("NxSettingsPrefs", Context.MODE_PRIVATE);
    }

    /** The stored log level, NxConfig.DebugLevel when none is stored. */
    public static int logLevel() {
        SharedPreferences settings = settings();
        return settings == null ? NxConfig.DebugLevel : settings.getInt("log_level", NxConfig.DebugLevel);
    }

    /** Remembers the update version the user chose to skip. */
    public static void setSkipUpdate(String version) {
        SharedPreferences settings = settings();
        if (settings != null) {
            settings.edit().putString("skip_update", version).apply();
        }
    }

    /** Remembers when the user was last told of missing permissions. */
    public static void onPermissionsNotified() {
        SharedPreferences settings = settings();
        if (settings != null) {
            settings.edit().putLong("permissions_notified", System.currentTimeMillis()).apply();
        }
    }
}
