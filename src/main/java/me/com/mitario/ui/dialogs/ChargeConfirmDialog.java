package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import me.com.mitario.R;

/**
 * Asks the driver to confirm a charge. The host (parent fragment first, else the activity) hears
 * the confirmation, or the cancel when the dialog is cancelled or its negative button is tapped.
 */
public class ChargeConfirmDialog extends AppCompatDialogFragment {

    public interface ChargeDialogListener {
        void onChargeConfirmed();

        void onDialogCancelled();
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    private ChargeDialogListener listener;

    public static ChargeConfirmDialog newInstance(String title, String message) {
        ChargeConfirmDialog dialog = new ChargeConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        listener = (ChargeDialogListener) (parent != null ? parent : context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.confirm, (dialog, which) -> listener.onChargeConfirmed())
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> listener.onDialogCancelled())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onDialogCancelled();
    }
}
