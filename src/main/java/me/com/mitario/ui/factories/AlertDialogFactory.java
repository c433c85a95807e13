package me.com.mitario.ui.factories;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the alert dialog that an AlertInfo describes.
 */
public final class AlertDialogFactory {

    private AlertDialogFactory() {
    }

    /** Builds the dialog without showing it. */
    public static Dialog create(final AlertInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(info.context)
                .setTitle(info.title)
                .setMessage(info.message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (info.listener != null) {
                        info.listener.onPositiveClick();
                    }
                });
        if (info.type == AlertType.DRAWABLE && info.drawableRes != 0) {
            builder.setIcon(info.drawableRes);
        }
        if (info.type == AlertType.OPTIONAL) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                if (info.listener != null) {
                    info.listener.onNegativeClick();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (info.listener != null) {
                info.listener.onDismiss();
            }
        });
        return dialog;
    }

    /** Builds the dialog and shows it. */
    public static Dialog createDialog(AlertInfo info) {
        Dialog dialog = create(info);
        dialog.show();
        return dialog;
    }
}
