package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Lets the driver type the cash the passenger paid, prefilled with the formatted amount to
 * collect. OK hands the typed amount to the activity.
 */
public class CashInputDialog extends AppCompatDialogFragment {

    public interface Listener {
        void onCashAmountEntered(double value);
    }

    private static final String ARG_VALUE = "value";

    private Listener listener;

    public static CashInputDialog newInstance(String value) {
        CashInputDialog dialog = new CashInputDialog();
        Bundle args = new Bundle();
        args.putString(ARG_VALUE, value);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Listener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(requireArguments().getString(ARG_VALUE));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cash_amount)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    try {
                        listener.onCashAmountEntered(Double.parseDouble(input.getText().toString().replace(',', '.')));
                    } catch (NumberFormatException e) {
                        // Not a number: nothing is entered.
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }
}
