package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Asks the driver to confirm the account signed in on this device. The activity hears the
 * confirmation, or the cancel.
 */
public class LoginDialog extends AppCompatDialogFragment {

    public interface LoginDialogListener {
        void onLoginConfirmed();

        void onDialogCancelled();
    }

    private LoginDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (LoginDialogListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirm_login_message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> listener.onLoginConfirmed())
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> listener.onDialogCancelled())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onDialogCancelled();
    }
}
