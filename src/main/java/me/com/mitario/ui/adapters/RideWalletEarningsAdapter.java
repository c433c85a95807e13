/*
 * Lists wallet statement entries from a RideWalletEarningsResult, one row per transaction, with a
 * date, a colored amount and a type label. getView shows every row collapsed. toggleDescription,
 * given a row view and its position, expands or collapses the description, plus the fee and ride
 * value lines for ride-linked entries, and flips the arrows to match. It reads the holder that
 * getView stores in the view's tag, so it works only on rows this adapter built.
 */
package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;

import me.com.mitario.R;
import me.com.mitario.endpoints.ridewallet.RideWalletEarningsResult;
import me.com.mitario.endpoints.ridewallet.data.RideWalletTransactionData;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;

public class RideWalletEarningsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final CurrencyFormatter currencyRules;
    /**
     * Rows read result.result.transactions directly, so that list sets both the row count and the
     * row content.
     */
    private RideWalletEarningsResult result;

    public RideWalletEarningsAdapter(Context context, RideWalletEarningsResult result) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currencyRules = ServiceLocator.getInstance().getCurrencyFormatter();
        this.result = result;
    }

    private String getStatementLabel(@StatementType String type) {
        String typeLabel;
        // A switch on a null String throws NullPointerException, so null is mapped to "", which,
        // like any unknown type, falls to the credit label.
        switch (type == null ? "" : type) {
            case StatementType.CREDIT:
                typeLabel = context.getString(R.string.wallet_statement_credit);
                break;
            case StatementType.DEBIT:
                typeLabel = context.getString(R.string.wallet_statement_debit);
                break;
            case StatementType.TRANSFER:
                typeLabel = context.getString(R.string.wallet_statement_transfer);
                break;
            case StatementType.WITHDRAW:
                typeLabel = context.getString(R.string.wallet_statement_withdraw);
                break;
            default:
                typeLabel = context.getString(R.string.wallet_statement_credit);
        }
        return typeLabel;
    }

    private int getStatementColor(@StatementType String type) {
        // Green is the default for credit and unknown types; transfer turns purple, and debit and
        // withdraw turn red.
        int color = ContextCompat.getColor(context, R.color.driver_wallet_statement_green);
        if (StatementType.TRANSFER.equals(type)) {
            color = ContextCompat.getColor(context, R.color.defaultPurpleColor);
        } else if (StatementType.DEBIT.equals(type) ||
                StatementType.WITHDRAW.equals(type)) {
            color = ContextCompat.getColor(context, R.color.driver_wallet_statement_red);
        }
        return color;
    }

    private void toggleArrows(ViewHolder viewHolder) {
        // Change arrows like a switch toggle.
        int downVisibility = View.INVISIBLE;
        int upVisibility = View.VISIBLE;
        // Example: a freshly bound row with a description has the down arrow VISIBLE and the up
        // arrow INVISIBLE. One toggle shows up and hides down, and the next toggle restores the
        // first state.
        if (viewHolder.arrowDown.getVisibility() != View.VISIBLE) {
            downVisibility = View.VISIBLE;
            upVisibility = View.INVISIBLE;
        }
        viewHolder.arrowDown.setVisibility(downVisibility);
        viewHolder.arrowUp.setVisibility(upVisibility);
    }

    public void toggleDescription(View view, int position) {
        RideWalletTransactionData item = (RideWalletTransactionData) getItem(position);
        // This matches getView, which shows the down arrow only when a description exists.
        if (item.description == null) {
            return; // Nothing to expand without a description.
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        toggleArrows(viewHolder);

        int visibility = View.GONE;
        if (viewHolder.txtDescription.getVisibility() != View.VISIBLE) {
            visibility = View.VISIBLE;
        }
        viewHolder.txtDescription.setVisibility(visibility);
        // Fee and ride value follow the description's visibility only for ride-linked entries;
        // other entries keep them hidden.
        if (item.rideId != null) {
            viewHolder.txtFee.setVisibility(visibility);
            viewHolder.txtRideValue.setVisibility(visibility);
        }
    }

    @Override
    public int getCount() {
        return result.result.transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return result.result.transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RideWalletTransactionData item = (RideWalletTransactionData) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_driver_wallet_statement, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prints the day as two digits followed by the abbreviated month name, in the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM");
        String date = format.format(item.createdAt.getTime());
        int color = getStatementColor(item.type);
        // The fee text is the formatted fee followed by the fee label in parentheses.
        String fee = currencyRules.format(item.fee, true) + " (" + context.getString(R.string.wallet_statement_fee) + ")";
        String statementLabel = getStatementLabel(item.type);

        holder.txtValue.setTextColor(color);
        holder.txtDate.setText(date);
        holder.txtValue.setText(currencyRules.format(item.value, true));
        holder.txtDescription.setText(item.description);
        holder.txtRideValue.setText(currencyRules.format(item.rideValue, true));
        holder.txtFee.setText(fee);
        holder.txtStatementType.setText(statementLabel);

        // Collapsing on every bind means a recycled or re-scrolled row always appears collapsed,
        // whatever state it had before.
        holder.txtDescription.setVisibility(View.GONE);
        holder.txtFee.setVisibility(View.GONE);
        holder.txtRideValue.setVisibility(View.GONE);

        // Visibility default mode.
        holder.arrowDown.setVisibility(View.INVISIBLE);
        holder.arrowUp.setVisibility(View.INVISIBLE);
        if (item.description != null) {
            holder.arrowDown.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txtStatementType) public TextView txtStatementType;
        @BindView(R.id.txtDate) public TextView txtDate;
        @BindView(R.id.txtValue) public TextView txtValue;
        @BindView(R.id.txtDescription) public TextView txtDescription;
        @BindView(R.id.txtFee) public TextView txtFee;
        @BindView(R.id.txtRideValue) public TextView txtRideValue;
        @BindView(R.id.arrowUp) public TextView arrowUp;
        @BindView(R.id.arrowDown) public TextView arrowDown;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These string constants are compared with the transaction's type field. SOURCE retention
     * means the annotation is not kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatementType {
        String CREDIT = "credit";
        String DEBIT = "debit";
        String TRANSFER = "transfer";
        String WITHDRAW = "withdraw";
    }
}
