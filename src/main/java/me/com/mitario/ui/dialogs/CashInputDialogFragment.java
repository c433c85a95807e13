package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Tells the driver why the cash amount entered was not taken. The host hears when it is
 * dismissed, so it can ask for the amount again.
 */
public class CashInputDialogFragment extends AppCompatDialogFragment {

    public interface CashInputDialogListener {
        void onErrorDialogDismissed();
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    private CashInputDialogListener listener;

    public static CashInputDialogFragment newInstance(String title, String message) {
        CashInputDialogFragment dialog = new CashInputDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (CashInputDialogListener) context;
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
        listener.onErrorDialogDismissed();
    }
}
