package me.com.mitario.ui.factories;

import android.content.Context;

/**
 * What an alert dialog shows and who hears its buttons.
 */
public class AlertInfo {

    public interface AlertListener {
        void onPositiveClick();

        void onNegativeClick();

        void onDismiss();
    }

    public final Context context;
    public final String title;
    public final String message;
    public final AlertType type;
    public final int drawableRes;
    public final AlertListener listener;

    public AlertInfo(Context context, String title, String message, AlertType type, int drawableRes,
                     AlertListener listener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.type = type;
        this.drawableRes = drawableRes;
        this.listener = listener;
    }

    public AlertInfo(Context context, String title, AlertType type, AlertListener listener) {
        this(context, title, null, type, 0, listener);
    }

    public AlertInfo(Context context, String title, String message, AlertType type, AlertListener listener) {
        this(context, title, message, type, 0, listener);
    }

    public AlertInfo(Context context, String title, String message, AlertType type, int drawableRes) {
        this(context, title, message, type, drawableRes, null);
    }
}
