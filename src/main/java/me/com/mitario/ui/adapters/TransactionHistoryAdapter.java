/*
 * Flattens a wallet transaction-history result into a list of typed rows and draws each row for a
 * ListView. The constructor calls buildItems once, which walks the result's days and appends Cell
 * objects to items. getCount, getItem, getItemViewType and getView then read that list by
 * position. getView dispatches on the cell's CellType to a builder that inflates or reuses a row
 * and fills it through a holder kept in the view's tag. Each cell's isLastInDay flag is fixed when
 * the cell is built and picks the background used for the bottom row of a day.
 */
package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class TransactionHistoryAdapter extends BaseAdapter {

    /**
     * One row of the list: its type, the day it belongs to, the transaction it shows (null for
     * header, spacer and balance rows), and whether it takes the last-row background.
     */
    private static class Cell {
        public CellType type;
        public RideWalletTransactionHistoryResult.Day day;
        public RideWalletTransactionHistoryResult.Transaction transaction;
        public boolean isLastInDay;

        /**
         * currentIndexInDay is the row's 1-based position among the day's transactions. buildItems
         * passes 0 for headers and balance rows and size + 1 for the spacer, so only a day's final
         * transaction matches, plus the balance row of an empty day, where 0 equals size 0.
         */
        public Cell(CellType type, RideWalletTransactionHistoryResult.Day day, RideWalletTransactionHistoryResult.Transaction transaction,
                    int currentIndexInDay, RideWalletTransactionHistoryResult result) {
            this.type = type;
            this.day = day;
            this.transaction = transaction;

            // The index that counts as the last one depends on the selected history period.
            if (result.period == RideWalletEndpoint.TransactionHistoryPeriod.LAST_7_DAYS) {
                this.isLastInDay = currentIndexInDay == day.transactions.size();
            } else if (result.period == RideWalletEndpoint.TransactionHistoryPeriod.MONTHLY) {
                // Under MONTHLY the final transaction matches as well: with 3 transactions, the
                // one at index 3. For any other period
                // isLastInDay stays false.
                this.isLastInDay = currentIndexInDay == day.transactions.size();
            }
        }
    }

    /**
     * The ordinals double as ListView view-type ids, so adding or reordering constants changes the
     * values from getItemViewType and the count from getViewTypeCount together.
     */
    private enum CellType {
        DAY_HEADER,
        RIDE,
        RECHARGE,
        DEFAULT_TRANSACTION,
        PREVIOUS_BALANCE,
        SPACE
    }

    /**
     * Read only by buildItems during construction, so the rows do not change after the adapter is
     * created.
     */
    private RideWalletTransactionHistoryResult result;
    private final LayoutInflater inflater = LayoutInflater.from(EasyApp.getInstance());
    /**
     * Each format captures the default locale when the adapter is built. weekdayFormat gives the
     * full weekday name, while dateFormat and timeFormat use the locale's short styles.
     */
    private final DateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    /**
     * Rows in display order, filled once by buildItems and indexed by list position everywhere
     * else.
     */
    private final List<Cell> items = new ArrayList<>();
    private final CurrencyFormatter amountFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

    public TransactionHistoryAdapter(RideWalletTransactionHistoryResult result) {
        this.result = result;
        buildItems();
    }

    /**
     * Days are visited in the iteration order of dayMap.values(). A day with no transactions
     * yields a single PREVIOUS_BALANCE row; any other day yields a DAY_HEADER, one row per
     * transaction and a closing SPACE. For example, a day with 2 transactions followed by an empty
     * day gives header, 2 transaction rows, spacer and balance row: 5 rows in all.
     */
    private void buildItems() {
        // An empty map leaves items empty, so getCount returns 0 and the list shows no rows.
        if (result.dayMap.isEmpty()) {
            return;
        }

        for (RideWalletTransactionHistoryResult.Day day : result.dayMap.values()) {
            if (day.transactions.isEmpty()) {
                items.add(new Cell(CellType.PREVIOUS_BALANCE, day, null, 0, result));
                continue;
            }

            items.add(new Cell(CellType.DAY_HEADER, day, null, 0, result));
            // Numbering starts at 1 so that the last transaction's index equals
            // day.transactions.size(). After the loop i is size + 1, which the spacer receives, so
            // the spacer never counts as last.
            int i = 1;
            for (RideWalletTransactionHistoryResult.Transaction transaction : day.transactions) {
                // Recharge is tested before Ride. Any other Transaction subtype falls back to
                // DEFAULT_TRANSACTION.
                if (transaction instanceof RideWalletTransactionHistoryResult.Recharge) {
                    items.add(new Cell(CellType.RECHARGE, day, transaction, i++, result));
                } else if (transaction instanceof RideWalletTransactionHistoryResult.Ride) {
                    items.add(new Cell(CellType.RIDE, day, transaction, i++, result));
                } else {
                    items.add(new Cell(CellType.DEFAULT_TRANSACTION, day, transaction, i++, result));
                }
            }
            items.add(new Cell(CellType.SPACE, day, null, i, result));
        }
    }

    @Override
    public Cell getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Row for a day without transactions: a title built from the day's short date, and
     * balanceOnMonth as the value. Because getItemViewType separates the types, a reused view here
     * always carries the BalanceFooterHolder that this method set.
     */
    protected View getBalanceFooterView(Cell cell, View view, ViewGroup parent) {
        final Context context = parent.getContext();
        final BalanceFooterHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.row_history_balance_on_day_footer, parent, false);
            holder = new BalanceFooterHolder(view);
            view.setTag(holder);
        } else {
            holder = (BalanceFooterHolder) view.getTag();
        }

        holder.titleText.setText(context.getString(R.string.transaction_history_month_balance, dateFormat.format(cell.day.date)));
        holder.valueText.setText(amountFormatter.format(cell.day.balanceOnMonth, true));

        return view;
    }

    /**
     * Spacer rows are empty FrameLayouts. The 10 dp top padding is applied only when the view is
     * created, and reused spacers keep it.
     */
    protected View getSpaceView(View view, ViewGroup parent) {
        final Context context = parent.getContext();
        if (view == null) {
            view = new FrameLayout(context);
            view.setPadding(0, DialogUtils.dpToPx(context, 10), 0, 0);
        }

        return view;

    }

    /**
     * The header shows the weekday name inside the balance string, balanceOnMonth, the short date,
     * and two plural texts joined by ", ". Each count both selects its quantity form and fills the
     * format argument.
     */
    protected View getDayHeaderView(Cell cell, View view, ViewGroup parent) {
        final Context context = parent.getContext();
        final DayHeaderHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.row_history_day_header, parent, false);
            holder = new DayHeaderHolder(view);
            view.setTag(holder);
        } else {
            holder = (DayHeaderHolder) view.getTag();
        }

        holder.weekdayText.setText(context.getString(R.string.transaction_history_balance,
                weekdayFormat.format(cell.day.date)));
        holder.balanceText.setText(amountFormatter.format(cell.day.balanceOnMonth, true));
        holder.dateText.setText(dateFormat.format(cell.day.date));
        String rideCount = context.getResources().getQuantityString(R.plurals.order_count,
                cell.day.orderCount,
                cell.day.orderCount) + ", " +
                context.getResources().getQuantityString(R.plurals.ride_count,
                        cell.day.rideCount,
                        cell.day.rideCount);
        holder.rideCountText.setText(rideCount);

        return view;
    }

    /**
     * A transaction that is neither a Recharge nor a Ride uses the recharge layout and
     * RechargeHolder, but under its own view type, so these rows are reused separately from
     * recharge rows.
     */
    protected View getDefaultTransactionView(Cell cell, View view, ViewGroup parent) {
        final Context context = parent.getContext();
        final RechargeHolder holder;
        final RideWalletTransactionHistoryResult.Transaction transaction = cell.transaction;
        if (view == null) {
            view = inflater.inflate(R.layout.row_history_recharge, parent, false);
            holder = new RechargeHolder(view);
            view.setTag(holder);
        } else {
            holder = (RechargeHolder) view.getTag();
        }

        holder.descriptionText.setText(transaction.description);
        holder.timeText.setText(timeFormat.format(transaction.date));
        holder.creditsText.setText(amountFormatter.format(transaction.value, true));
        // Only a strictly positive value is shown purple; zero and negative amounts are dark gray.
        holder.creditsText.setTextColor(context.getResources().getColor((transaction.value > 0) ? R.color.defaultPurpleColor : R.color.dark_gray));
        view.setBackgroundResource((cell.isLastInDay) ? R.drawable.bg_history_event_cell_last : R.drawable.bg_history_event_cell);

        return view;
    }

    /**
     * Fills the row the same way as the default row. The cast to Recharge holds because only cells
     * typed RECHARGE by buildItems reach this method.
     */
    protected View getRechargeView(Cell cell, View view, ViewGroup parent) {
        final Context context = parent.getContext();
        final RechargeHolder holder;
        final RideWalletTransactionHistoryResult.Recharge recharge = (RideWalletTransactionHistoryResult.Recharge) cell.transaction;
        if (view == null) {
            view = inflater.inflate(R.layout.row_history_recharge, parent, false);
            holder = new RechargeHolder(view);
            view.setTag(holder);
        } else {
            holder = (RechargeHolder) view.getTag();
        }

        holder.descriptionText.setText(recharge.description);
        holder.timeText.setText(timeFormat.format(recharge.date));
        holder.creditsText.setText(amountFormatter.format(recharge.value, true));
        holder.creditsText.setTextColor(context.getResources().getColor((recharge.value > 0) ? R.color.defaultPurpleColor : R.color.dark_gray));
        view.setBackgroundResource((cell.isLastInDay) ? R.drawable.bg_history_event_cell_last : R.drawable.bg_history_event_cell);

        return view;
    }

    /**
     * The cast to Ride holds because only RIDE cells reach this method.
     */
    protected View getRideView(Cell cell, View view, ViewGroup parent) {
        final Context context = parent.getContext();
        final RideHolder holder;
        final RideWalletTransactionHistoryResult.Ride ride = (RideWalletTransactionHistoryResult.Ride) cell.transaction;
        if (view == null) {
            view = inflater.inflate(R.layout.row_history_ride, parent, false);
            holder = new RideHolder(view);
            view.setTag(holder);
        } else {
            holder = (RideHolder) view.getTag();
        }

        holder.addressText.setText(ride.pickupAddress);
        holder.descriptionText.setText(ride.description);
        holder.timeText.setText(timeFormat.format(ride.date));
        holder.valueText.setText(amountFormatter.format(ride.value, true));
        view.setBackgroundResource((cell.isLastInDay) ? R.drawable.bg_history_event_cell_last : R.drawable.bg_history_event_cell);

        // The padding is set on every bind, after the background, because setting a background
        // drawable that has its own padding can replace the view's padding.
        int padding = DialogUtils.dpToPx(context, 12);
        view.setPadding(padding, padding, padding, padding);

        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal stays within 0..5, below the 6 reported by getViewTypeCount, which is the
        // range ListView requires for view-type ids.
        return getItem(position).type.ordinal();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Cell cell = getItem(position);

        // Each branch passes the reused view to the builder for the same type, which reuses it or
        // inflates a new one.
        switch (cell.type) {
            case DAY_HEADER:
                view = getDayHeaderView(cell, view, parent);
                break;
            case RIDE:
                view = getRideView(cell, view, parent);
                break;
            case RECHARGE:
                view = getRechargeView(cell, view, parent);
                break;
            case DEFAULT_TRANSACTION:
                view = getDefaultTransactionView(cell, view, parent);
                break;
            case PREVIOUS_BALANCE:
                view = getBalanceFooterView(cell, view, parent);
                break;
            case SPACE:
                view = getSpaceView(view, parent);
                break;
            default:
                view = null;
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return CellType.values().length;
    }

    /**
     * Holders cache the findViewById lookups. Each builder stores one in the row's tag when it
     * inflates the row and reads it back when the row is reused.
     */
    private static class RideHolder {
        public TextView addressText;
        public TextView descriptionText;
        public TextView timeText;
        public TextView valueText;

        public RideHolder(View view) {
            addressText = (TextView) view.findViewById(R.id.txtAddress);
            descriptionText = (TextView) view.findViewById(R.id.txtDescription);
            timeText = (TextView) view.findViewById(R.id.txtTime);
            valueText = (TextView) view.findViewById(R.id.txtValue);
        }
    }

    private static class RechargeHolder {

        public TextView descriptionText;
        public TextView timeText;
        public TextView creditsText;

        public RechargeHolder(View view) {
            descriptionText = (TextView) view.findViewById(R.id.txtDescription);
            timeText = (TextView) view.findViewById(R.id.txtTime);
            creditsText = (TextView) view.findViewById(R.id.txtCredits);
        }

    }

    private static class DayHeaderHolder {

        public TextView dateText;
        public TextView weekdayText;
        public TextView balanceText;
        public TextView rideCountText;

        public DayHeaderHolder(View view) {
            weekdayText = (TextView) view.findViewById(R.id.txtWeekday);
            balanceText = (TextView) view.findViewById(R.id.txtBalance);
            dateText = (TextView) view.findViewById(R.id.txtDate);
            rideCountText = (TextView) view.findViewById(R.id.txtRideCount);
        }

    }

    private static class BalanceFooterHolder {
        public TextView valueText;
        public TextView titleText;

        public BalanceFooterHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.txtBalanceOnDayTitle);
            valueText = (TextView) view.findViewById(R.id.txtBalanceOnDayValue);
        }
    }

    /**
     * Returns null for header, spacer and balance rows, since those cells carry no transaction.
     */
    public RideWalletTransactionHistoryResult.Transaction getTransaction(int position) {
        return getItem(position).transaction;
    }
}
