package me.com.mitario.ui.activities.ridewallet.walletv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.List;

import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult.Day;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult.Transaction;
import me.com.mitario.rules.CurrencyFormatter;

/**
 * The wallet's transactions grouped by day: each day shows its date and balance, each transaction
 * its description and value. Tapping a transaction hands it to the listener.
 */
public class TransactionAdapter extends BaseExpandableListAdapter {

    public interface TransactionClickListener {
        void onTransactionClicked(Transaction transaction);
    }

    private final Context context;
    private final List<Day> days;
    private final CurrencyFormatter currencyRules;
    private final TransactionClickListener listener;

    public TransactionAdapter(Context context, List<Day> days, CurrencyFormatter currencyRules, TransactionClickListener listener) {
        this.context = context;
        this.days = days;
        this.currencyRules = currencyRules;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return days.get(groupPosition).transactions.size();
    }

    @Override
    public Day getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public Transaction getChild(int groupPosition, int childPosition) {
        return days.get(groupPosition).transactions.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        Day day = getGroup(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(DateFormat.getDateInstance().format(day.date));
        ((TextView) view.findViewById(android.R.id.text2)).setText(currencyRules.format(day.balanceOnDay, true));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        final Transaction transaction = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(transaction.description);
        ((TextView) view.findViewById(android.R.id.text2)).setText(currencyRules.format(transaction.value, true));
        view.setOnClickListener(v -> listener.onTransactionClicked(transaction));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
