package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Tells the driver that a passenger of the current ride canceled.
 */
public class PassengerCanceledDialogFragment extends AppCompatDialogFragment {

    private static final String ARG_PASSENGER_NAME = "passenger_name";

    public static PassengerCanceledDialogFragment newInstance(String passengerName) {
        PassengerCanceledDialogFragment dialog = new PassengerCanceledDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PASSENGER_NAME, passengerName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.img_passenger_cancel)
                .setTitle(R.string.passenger_canceled_title)
                .setMessage(getString(R.string.passenger_canceled_message, requireArguments().getString(ARG_PASSENGER_NAME)))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
