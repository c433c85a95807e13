package me.com.mitario.ui.activities.shared;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * The answer of the money-transfer server as a message with a title; an activity that implements
 * {@link ResponseDialogListener} hears when it goes.
 */
public class ResponseMessageDialog extends AppCompatDialogFragment {

    public interface ResponseDialogListener {
        default void onDialogDismissed() {
        }
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public static ResponseMessageDialog newInstance(String title, String message) {
        return withArguments(new ResponseMessageDialog(), title, message);
    }

    protected static <T extends ResponseMessageDialog> T withArguments(T dialog, String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ResponseDialogListener) {
            ((ResponseDialogListener) getActivity()).onDialogDismissed();
        }
    }
}
