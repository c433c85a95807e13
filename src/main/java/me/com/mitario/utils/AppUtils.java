package me.com.mitario.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import me.com.mitario.R;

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

    /** Puts [text] on the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** Tells that this version is no longer accepted and leads to the app's store page. */
    public static void showUpdateRequired(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.app_update_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .show();
    }
}
