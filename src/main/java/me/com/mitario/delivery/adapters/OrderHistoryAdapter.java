/*
 * Turns an order-history response into a ListView of day headers, order rows and spacers, grouped
 * by day in the iteration order of history.days. buildCells runs once in the constructor. It also
 * totals the order count and the paid balance across all days, which getOrderCount and
 * getTotalValue return. getView dispatches on cell type to builders that reuse convertView through
 * tagged holders. Order rows carry their 1-based position within the day, so the last order of
 * each day gets a different background.
 */
package me.com.mitario.delivery.adapters;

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

import me.com.mitario.R;
import me.com.mitario.data.orders.responses.OrderHistoryResponse;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class OrderHistoryAdapter extends BaseAdapter {

    private final OrderHistoryResponse history;
    private final List<HistoryCell> cells;
    private final CurrencyFormatter moneyFormatter;
    private LayoutInflater inflater;
    /**
     * The formats are built once per adapter. weekdayFormat gives the full weekday name in the
     * default locale; the date and time formats use short styles.
     */
    private final DateFormat weekdayFormat;
    private final DateFormat dateFormat;
    private final DateFormat timeFormat;
    /**
     * Running totals, filled only by buildCells.
     */
    private int orderCount;
    private float totalValue;

    public OrderHistoryAdapter(OrderHistoryResponse history) {
        weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        this.history = history;
        this.cells = new ArrayList<>();
        moneyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
        buildCells();
    }

    protected View getOrderView(HistoryCell cell, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        final OrderRowHolder row;
        final OrderDelivery order = cell.order;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_history_order, parent, false);
            row = new OrderRowHolder(convertView);
            convertView.setTag(row);
        } else {
            row = (OrderRowHolder) convertView.getTag();
        }

        // Both branches set visibility, so a recycled row does not keep another order's value and
        // description. Orders without a payment hide both views.
        if (order.payment != null) {
            row.valueView.setVisibility(View.VISIBLE);
            row.valueView.setText(moneyFormatter.formatValue(order.payment.balance, true));
            row.descriptionView.setVisibility(View.VISIBLE);
            row.descriptionView.setText(order.paymentReference);
        } else {
            row.valueView.setVisibility(View.GONE);
            row.descriptionView.setVisibility(View.GONE);
        }
        row.addressView.setText(order.zone);
        row.timeView.setText(timeFormat.format(order.sortDate));

        // Positions start at 1 within a day, so the last order's position equals the day's order
        // count. For a day with three orders, the positions are 1, 2 and 3, and only the third
        // gets the last-cell background.
        convertView.setBackgroundResource(cell.position == cell.day.orders.size() ?
                R.drawable.bg_history_event_cell_last : R.drawable.bg_history_event_cell);
        int padding = DialogUtils.dpToPx(context, 12);
        // Padding is set after the background because a background drawable with its own padding
        // can replace the view's padding.
        convertView.setPadding(padding, padding, padding, padding);

        return convertView;
    }

    protected View getSpaceView(View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setPadding(0, DialogUtils.dpToPx(context, 10), 0, 0);
            convertView = frame;
        }
        return convertView;
    }

    protected View getDayHeaderView(HistoryCell cell, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        DayHeaderHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_order_history_day_header, parent, false);
            holder = new DayHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayHeaderHolder)convertView.getTag();
        }
        // This local shadows the field of the same name. It is used both as the plural quantity
        // and as the format argument.
        int orderCount = cell.day.getOrders().size();
        // The weekday name is inserted as the argument of the transaction_history_balance string.
        holder.weekdayView.setText(context.getString(R.string.transaction_history_balance, weekdayFormat.format(cell.day.date)));
        holder.balanceView.setText(moneyFormatter.formatAmount(cell.day.getBalance(), true));
        holder.dateView.setText(dateFormat.format(cell.day.date));
        holder.orderCountView.setText(context.getResources().getQuantityString(R.plurals.order_count, orderCount, orderCount));

        return convertView;
    }



    private void buildCells() {
        // An empty map leaves no cells, and both totals stay 0.
        if (history.days.isEmpty()) {
            return;
        }

        for (OrderHistoryResponse.DayOrders day : history.days.values()) {
            final List<OrderDelivery> orders = day.getOrders();
            // Days with no orders get no header and no spacer.
            if (orders.isEmpty()) {
                continue;
            }

            cells.add(new HistoryCell(CellType.DAY_HEADER, day, null, 0));

            // i starts at 1 so positions match getOrderView's last-row test. After the loop, i is
            // the order count plus one, and that value is stored on the spacer.
            int i = 1;
            for (OrderDelivery order : orders) {
                cells.add(new HistoryCell(CellType.ORDER, day, order, i));
                ++orderCount;
                if (order.payment != null) {
                    // Only orders with a payment add to totalValue, which is summed as a float.
                    totalValue += order.payment.balance;
                }
                ++i;
            }
            cells.add(new HistoryCell(CellType.SPACE, day, null, i));
        }

        // Drop the spacer after the last day
        if (!cells.isEmpty()) {
            cells.remove(cells.size() - 1);
        }
    }

    public float getTotalValue() {
        return totalValue;
    }

    public int getOrderCount() {
        return orderCount;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public HistoryCell getItem(int position) {
        return cells.get(position);
    }

    /**
     * Returns null for header and spacer cells, since only order cells carry an order.
     */
    public OrderDelivery getOrder(int position) {
        return getItem(position).order;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        HistoryCell cell = getItem(position);
        return cell.type.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryCell cell = getItem(position);
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (cell.type) {
            case ORDER:
                return getOrderView(cell, convertView, parent);
            case SPACE:
                return getSpaceView(convertView, parent);
            case DAY_HEADER:
                return getDayHeaderView(cell, convertView, parent);
        }
        // Reached only for a cell type with no case above.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return CellType.values().length;
    }


    private enum CellType { DAY_HEADER, ORDER, SPACE }

    /**
     * position is 1-based for orders, 0 for headers and the order count plus one for spacers.
     */
    private static class HistoryCell {
        public CellType type;
        public OrderDelivery order;
        public OrderHistoryResponse.DayOrders day;
        public int position;

        public HistoryCell(CellType type, OrderHistoryResponse.DayOrders day, OrderDelivery order, int position) {
            this.type = type;
            this.day = day;
            this.order = order;
            this.position = position;
        }
    }

    /**
     * Caches a day header's text views so a recycled header skips the findViewById lookups.
     */
    private static class DayHeaderHolder {
        public TextView weekdayView;
        public TextView balanceView;
        public TextView dateView;
        public TextView orderCountView;

        public DayHeaderHolder(View convertView) {
            weekdayView = (TextView) convertView.findViewById(R.id.txtWeekday);
            balanceView = (TextView) convertView.findViewById(R.id.txtBalance);
            dateView = (TextView) convertView.findViewById(R.id.txtDate);
            orderCountView = (TextView) convertView.findViewById(R.id.txtOrderCount);
        }
    }

    /**
     * Caches an order row's text views for reuse, in the same way as DayHeaderHolder.
     */
    private static class OrderRowHolder {
        public TextView addressView;
        public TextView descriptionView;
        public TextView timeView;
        public TextView valueView;

        public OrderRowHolder(View convertView) {
            addressView = (TextView) convertView.findViewById(R.id.txtAddress);
            descriptionView = (TextView) convertView.findViewById(R.id.txtDescription);
            timeView = (TextView) convertView.findViewById(R.id.txtTime);
            valueView = (TextView) convertView.findViewById(R.id.txtValue);
        }
    }
}
