package me.com.mitario.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import me.com.mitario.R;

/**
 * Shows a success message with a title; the listener hears when the driver closes it.
 */
public class SuccessDialogHelper {

    public interface SuccessListener {
        default void onDialogDismissed() {
        }
    }

    public static final SuccessDialogHelper instance = new SuccessDialogHelper();

    public static void showSuccessDialog(Context context, SuccessListener listener, String title, CharSequence message) {
        instance.show(context, listener, title, message);
    }

    public void show(Context context, final SuccessListener listener, String title, CharSequence message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onDialogDismissed())
                .show();
    }
}
