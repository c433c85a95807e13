package me.com.mitario.delivery.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;
import me.com.mitario.delivery.rules.OrderPaymentRules;

/**
 * Lists the parts of an order's fare: fare, credit, tip, wallet balance and the amount due.
 */
public class OrderFareDetailsDialogFragment extends AppCompatDialogFragment {

    private static final String ARG_RULES = "payment_rules";

    public static OrderFareDetailsDialogFragment newInstance(OrderPaymentRules paymentRules) {
        OrderFareDetailsDialogFragment dialog = new OrderFareDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_RULES, paymentRules);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        OrderPaymentRules rules = requireArguments().getParcelable(ARG_RULES);
        String details = getString(R.string.order_fare_details,
                rules.formatFare(true), rules.formatCredit(true), rules.formatTip(true),
                rules.formatBalance(true), rules.formatAmountDue(true));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_fare_details_title)
                .setMessage(details)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
