package me.com.mitario.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog and size helpers of the older screens and services.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Converts density-independent pixels to pixels on this device. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Dismisses a shown dialog; a null dialog, or one whose window is already gone, is ignored. */
    public static void dismiss(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The dialog's window was already detached, e.g. after its activity finished.
        }
    }

    /** Dismisses every dialog fragment the activity shows. */
    public static void dismissDialogs(androidx.fragment.app.FragmentActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dismissSafely((DialogFragment) fragment);
            }
        }
    }

    public static void dismissDialog(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void dismissSafely(DialogInterface dialog) {
        dismiss(dialog);
    }

    /** Dismisses the dialog fragment while it is added, even after its state was saved. */
    public static void dismissSafely(DialogFragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /** Hides the soft keyboard from the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
