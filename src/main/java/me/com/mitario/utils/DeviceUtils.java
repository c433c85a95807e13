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
}
