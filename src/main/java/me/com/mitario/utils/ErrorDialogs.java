package me.com.mitario.utils;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows an error message to the driver at the bottom of the given screen's view.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {}

    public static void showError(View view, String message, Context context) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
