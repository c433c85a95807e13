package me.com.mitario.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Notifications of the older services: a message that opens the app when tapped.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** Posts the message; a later one with the same text replaces it. */
    public static void showNotification(String message, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationHelper.INSTANCE.showNotification(context, message, message, intent);
    }
}
