package me.com.mitario.utils;

import android.content.Context;

/**
 * The device's identity and the application context, for code that holds some other context.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdProvider.getAndroidId(context);
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    /** The largest document file a driver may send, in bytes: the server's limit in megabytes. */
    public static long getMaxFileSize(int megabytes) {
        return megabytes * 1024L * 1024L;
    }

    public static boolean isFileSizeValid(String path, long maxFileSize) {
        return new java.io.File(path).length() <= maxFileSize;
    }
}
