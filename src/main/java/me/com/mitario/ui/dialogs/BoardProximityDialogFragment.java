package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Explains why boarding is still disabled: the driver is not yet near the pickup point.
 */
public class BoardProximityDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.board_proximity_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
