/*
 * Shows the driver's wallet balance and a list of buttons: the suggested withdraw amounts, then an
 * other-value row, then a cancel row. It reports the choice to the host activity. onAttach takes
 * the activity as the listener, onCreate reads the Balance from the arguments, and onCreateView
 * binds the views and fills them through populateViews. The adapter turns the amounts into rows,
 * and each row's click calls the listener where needed and then closes the dialog.
 */
package me.com.mitario.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.R;
import me.com.mitario.models.Balance;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;

public class ConvertCreditIntoBillingDialogFragment extends AppCompatDialogFragment {

    /**
     * Key for the serializable Balance that onCreate reads from the arguments; the dialog needs it
     * before its view is built.
     */
    public static final String ARG_BALANCE = "balance";

    @BindView(R.id.wallet_balance_available) TextView mWalletBalanceAvailable;
    @BindView(R.id.lv_credit_option) RecyclerView mCreditOptionList;

    private Balance balance;


    /**
     * Callback the host activity must implement: onAmountSelected receives a suggested amount, and
     * onOtherAmountSelected is called for the other-value row.
     */
    public interface OptionListener {
        void onAmountSelected(long amount);
        void onOtherAmountSelected();
    }

    private OptionListener listener;

    public ConvertCreditIntoBillingDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Needs the bound views and balance, so it runs from onCreateView after ButterKnife.bind. The
     * balance is formatted by the currency formatter and inserted into the
     * wallet_balance_available string.
     */
    private void populateViews() {
        CurrencyFormatter rules = ServiceLocator.getInstance().getCurrencyFormatter();

        mWalletBalanceAvailable.setText(getString(R.string.wallet_balance_available, rules.format(balance.balanceDriverWallet, true)));
        CreditOptionAdapter adapter = new CreditOptionAdapter(balance.suggestedWithdrawList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCreditOptionList.setLayoutManager(layoutManager);
        // Keeps the list from taking part in nested scrolling with its parent.
        mCreditOptionList.setNestedScrollingEnabled(false);
        mCreditOptionList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at once with a clearer message when the host activity does not implement
        // OptionListener, since amount and other-value clicks call it.
        try {
            listener = (OptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OptionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        balance = (Balance) getArguments().getSerializable(ARG_BALANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_convert_credit, container, false);
        ButterKnife.bind(this, view);
        populateViews();

        return view;
    }

    /**
     * Rows are the suggested amounts followed by two null placeholders; getItemViewType maps the
     * last placeholder to cancel and the one before it to other, so three suggestions give five
     * rows.
     */
    public class CreditOptionAdapter extends RecyclerView.Adapter<CreditOptionAdapter.CreditViewHolder> {
        private static final int VIEW_TYPE_OPTION = 0;
        private static final int VIEW_TYPE_OTHER = 1;
        private static final int VIEW_TYPE_CANCEL = 3;

        private CurrencyFormatter rules = ServiceLocator.getInstance().getCurrencyFormatter();
        private List<Double> amounts = new ArrayList<>();
        /**
         * Only ever set to false in the shown code; when true, it would move the other-value row
         * one place earlier, as traced in getItemViewType.
         */
        private boolean hasExtraRow;

        public CreditOptionAdapter(List<Double> options) {
            amounts.addAll(options);
            // add two more here (other option and cancel option)
            amounts.add(null);
            amounts.add(null);
            hasExtraRow = false;
        }

        @Override
        public void onBindViewHolder(CreditViewHolder holder, final int position) {
            if (getItemViewType(position) == VIEW_TYPE_OPTION) {
                holder.bindAmount(amounts.get(position));
            } else if (getItemViewType(position) == VIEW_TYPE_OTHER) {
                String otherText = getString(R.string.dialog_add_credit_other_value);
                holder.bindLabel(otherText);
            } else if (getItemViewType(position) == VIEW_TYPE_CANCEL) {
                String cancelText = getString(R.string.button_cancel);
                holder.bindLabel(cancelText);
            }
        }

        /**
         * Passes the view type, not the adapter position, into the holder's position field, which
         * onClick then switches on.
         */
        @Override
        public CreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_credit_option, null);
            return new CreditViewHolder(view, viewType);
        }

        @Override
        public int getItemCount() {
            return amounts.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With hasExtraRow false and five rows, position 4 is cancel, position 3 fails the
            // first test so it is other, and positions 0 to 2 pass both tests and are options.
            // With hasExtraRow true, position 2 would be other and position 3 an option.
            return position == amounts.size() - 1 ? VIEW_TYPE_CANCEL : (position != amounts.size() - 2 || hasExtraRow) && (position != amounts.size() - 3 || !hasExtraRow) ? VIEW_TYPE_OPTION : VIEW_TYPE_OTHER;
        }

        public class CreditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.bt_credit_option) Button mOption;
            int position;

            /**
             * Amount passed to onAmountSelected, taken from the bound value by intValue, so 25.75
             * becomes 25.
             */
            long selectedAmount;

            public CreditViewHolder(View itemView, int position) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                mOption.setOnClickListener(this);
                this.position = position;
            }

            public void bindAmount(Double amount) {
                selectedAmount = amount.intValue();
                String label = rules.format(amount, true);
                mOption.setText(label);
            }

            public void bindLabel(String label) {
                mOption.setText(label);
            }

            @Override
            public void onClick(View view) {
                // position holds the view type; a cancel row matches no case and only dismisses.
                switch (position) {
                    case VIEW_TYPE_OPTION:
                        listener.onAmountSelected(selectedAmount);
                        break;

                    case VIEW_TYPE_OTHER:
                        listener.onOtherAmountSelected();
                        break;
                }

                dismiss();
            }
        }
    }
}
