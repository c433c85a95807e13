/*
 * Shows one ride-wallet transaction in a dialog. newInstance stores the transaction in the
 * arguments and onCreate restores it. onCreateView then fills the title, value, code and date
 * views, and the OK button dismisses the dialog. The transaction is the fragment's only state, and
 * onSaveInstanceState saves it so a recreated dialog shows the same entry.
 */
package me.com.mitario.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.util.Locale;

import me.com.mitario.R;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class RideWalletTransactionDialogFragment extends AppCompatDialogFragment {


    /**
     * The argument key and the saved-state key share a value, but they live in different bundles,
     * so they never collide.
     */
    private static final String ARG_TRANSACTION = "transaction";
    private static final String STATE_TRANSACTION = "transaction";

    RideWalletTransactionHistoryResult.Transaction transaction;

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.txtTransactionValue)
    TextView mTxtTransactionValue;
    @BindView(R.id.txtTransactionCode)
    TextView mTxtTransactionCode;
    @BindView(R.id.txtTransactionDate)
    TextView mTxtTransactionDate;

    /**
     * Use this instead of the constructor so the transaction travels in the arguments and survives
     * the system recreating the fragment.
     */
    public static RideWalletTransactionDialogFragment
    newInstance(RideWalletTransactionHistoryResult.Transaction transaction) {

        RideWalletTransactionDialogFragment dialogFragment = new RideWalletTransactionDialogFragment();

        Bundle b = new Bundle();
        b.putSerializable(ARG_TRANSACTION, transaction);
        dialogFragment.setArguments(b);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            transaction = (RideWalletTransactionHistoryResult.Transaction) args.getSerializable(ARG_TRANSACTION);
        }

        // Saved state is read after the arguments, so on recreation it overrides them.
        if (savedInstanceState != null) {
            transaction =
                    (RideWalletTransactionHistoryResult.Transaction)
                            savedInstanceState.getSerializable(STATE_TRANSACTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The transaction fields below are read without a null check. The fragment must therefore
        // have been built through newInstance or restored with a saved transaction.
        View view = inflater.inflate(R.layout.dialog_ride_wallet_default_transaction, container, false);
        ButterKnife.bind(this, view);

        // An empty description leaves the title that the layout defines in place.
        if (StringUtils.isNotEmpty(transaction.description)) {
            mTxtTitle.setText(transaction.description.toUpperCase(Locale.getDefault()));
        }

        CurrencyFormatter currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
        mTxtTransactionValue.setText(currencyFormatter.format(transaction.value, true));

        // Without a transaction id, the code view keeps its layout text.
        if(StringUtils.isNotEmpty(transaction.transactionId)) {
            mTxtTransactionCode.setText(getString(R.string.transaction_id, transaction.transactionId));
        }

        // Full date style with short time in the default locale: a weekday, day, month and year,
        // followed by hours and minutes.
        DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
        mTxtTransactionDate.setText(fmt.format(transaction.date));

        return view;
    }

    @OnClick(R.id.btOk)
    void dismiss(View view) {
        // Closing goes through DialogUtils rather than a direct dismiss call on the fragment.
        DialogUtils.dismissSafely(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before calling super so the value is in the bundle the framework keeps.
        outState.putSerializable(STATE_TRANSACTION, transaction);
        super.onSaveInstanceState(outState);
    }
}
