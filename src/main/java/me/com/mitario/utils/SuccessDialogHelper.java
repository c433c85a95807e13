package me.com.mitario.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import me.com.mitario.R;

/**
 * Shows a transfer's success message with a title; OK opens the transfer's receipt through the
 * listener, which also hears when the dialog goes.
 */
public class SuccessDialogHelper {

    public interface SuccessListener {
        void openTransferStep3();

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
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.openTransferStep3())
                .setOnDismissListener(dialog -> listener.onDialogDismissed())
                .show();
    }
}
