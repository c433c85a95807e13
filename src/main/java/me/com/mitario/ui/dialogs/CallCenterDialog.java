package me.com.mitario.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;

import app.databinding.CallCenterDialogBinding;
import app.databinding.DialogRideWalletCreditRechargeDetailsBinding;
import me.com.mitario.R;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult.Recharge;

/**
 * The call-center prompt (confirm opens the dialer on the support number) and the details of a
 * wallet recharge, each shown over the given screen.
 */
public class CallCenterDialog {

    private final Context context;

    public CallCenterDialog(Context context) {
        this.context = context;
    }

    public void dial(final String phone) {
        CallCenterDialogBinding binding = CallCenterDialogBinding.inflate(LayoutInflater.from(context));
        binding.textView.setText(context.getString(R.string.call_center_message, phone));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        });
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void show(Recharge recharge) {
        DialogRideWalletCreditRechargeDetailsBinding binding =
                DialogRideWalletCreditRechargeDetailsBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setText(recharge.description);
        binding.txtCreditCode.setText(recharge.creditCode);
        binding.txtTransactionCode.setText(context.getString(R.string.transaction_id, recharge.transactionId));
        binding.txtTransactionDate.setText(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(recharge.date));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void showRecharge(Recharge recharge) {
        show(recharge);
    }
}
