package me.com.mitario.delivery.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import me.com.mitario.R;

/**
 * Asks to confirm that the order was delivered (or could not be). The host (parent fragment first,
 * else the activity) hears the confirmation with that outcome, and every dismissal.
 */
public class ConfirmDeliveryDialogFragment extends AppCompatDialogFragment {

    public interface ConfirmDeliveryListener {
        void onConfirmResult(boolean deliveredOrder);

        void onDialogDismissed();
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_DELIVERED = "delivered";

    private ConfirmDeliveryListener listener;

    public static ConfirmDeliveryDialogFragment newInstance(String title, String message, boolean deliveredOrder) {
        ConfirmDeliveryDialogFragment dialog = new ConfirmDeliveryDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_DELIVERED, deliveredOrder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        listener = (ConfirmDeliveryListener) (parent != null ? parent : context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean delivered = requireArguments().getBoolean(ARG_DELIVERED);
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.confirm, (dialog, which) -> listener.onConfirmResult(delivered))
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDialogDismissed();
    }
}
