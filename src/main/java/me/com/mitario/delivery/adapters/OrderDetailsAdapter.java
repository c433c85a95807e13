/*
 * Flattens a delivery's crates and their line items into one list of typed rows for a ListView.
 * The constructor builds the rows once from delivery.crates, so later changes to the delivery do
 * not show up. getView dispatches on each row's type to one of three builders. Each builder reuses
 * convertView through a holder kept in its tag, and getItemViewType and getViewTypeCount tell the
 * list which recycled views fit which row. The inflater is created lazily from the first parent
 * passed to getView.
 */
package me.com.mitario.delivery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.R;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.ShipmentCrateMapping;
import me.com.mitario.delivery.models.ShipmentLineItem;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class OrderDetailsAdapter extends BaseAdapter {

    private final CurrencyFormatter moneyFormatter;
    private LayoutInflater inflater;
    /**
     * Package-private. The rows list is derived from this delivery only at construction time.
     */
    OrderDelivery delivery;
    List<OrderRow> rows;

    public OrderDetailsAdapter(OrderDelivery delivery) {
        this.delivery = delivery;
        buildRows();
        moneyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
    }

    // Each crate is followed by its line items and a spacer row
    private void buildRows() {
        rows = new ArrayList<>();
        for (ShipmentCrateMapping crate : delivery.crates) {
            rows.add(new OrderRow(crate));
            for (ShipmentLineItem item : crate.lineItems) {
                rows.add(new OrderRow(item));
            }
            rows.add(new OrderRow());
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public OrderRow getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, so values run from 0 to 2 and stay below
        // getViewTypeCount. Reordering the enum changes this mapping.
        OrderRow item = getItem(position);
        return item.type.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderRow item = getItem(position);
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // The switch has no default branch. The null after it is reached only for a type with no
        // case here.
        switch (item.type) {
            case LINE_ITEM:
                return getLineItemView(item, convertView, parent);
            case CRATE:
                return getCrateView(item, convertView, parent);
            case SPACE:
                return getSpaceView(convertView, parent);
        }
        return null;
    }

    /**
     * The spacer is an empty FrameLayout whose 10dp top padding gives it its height. It has no
     * content, so a recycled one is returned unchanged.
     */
    protected View getSpaceView(View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setPadding(0, DialogUtils.dpToPx(context, 10), 0, 0);
            convertView = frame;
        }
        return convertView;
    }

    protected View getCrateView(OrderRow row, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        CrateHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself. The inflater is
            // set in getView, so calling this builder before getView would find it null.
            convertView = inflater.inflate(R.layout.row_order_detail_crate, parent, false);
            holder = new CrateHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CrateHolder) convertView.getTag();
        }

        // Each text is a label resource, a space, then the value. The type line concatenates the
        // enum constant, giving text such as "CRATE".
        holder.codeView.setText(context.getString(R.string.label_code) + ' ' + row.code);
        holder.typeView.setText(context.getString(R.string.label_type) + ' ' + row.type);
        holder.unitsView.setText(context.getString(R.string.label_units) + ' ' + row.units);
        holder.amountView.setText(context.getString(R.string.label_amount) + ' ' + moneyFormatter.formatAmount(row.amount, true));
        return convertView;
    }

    protected View getLineItemView(OrderRow row, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LineItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_order_detail_lineitem, parent, false);
            holder = new LineItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LineItemHolder) convertView.getTag();
        }

        holder.nameView.setText(context.getString(R.string.label_name) + ' ' + row.name);
        holder.typeView.setText(context.getString(R.string.label_type) + ' ' + row.type);
        holder.codeView.setText(context.getString(R.string.label_code) + ' ' + row.code);
        // The weight string, which the row constructor fills from the line item's totalPrice, is
        // followed by " KG".
        holder.weightView.setText(context.getString(R.string.label_weight) + ' ' + row.weight + " KG");
        holder.unitsView.setText(context.getString(R.string.label_units) + ' ' + row.units);
        holder.amountView.setText(context.getString(R.string.label_amount) + ' ' + moneyFormatter.formatAmount(row.amount, true));
        // totalAmount was computed in the row constructor as quantity times unitPrice: 3 times
        // 2.50 gives 7.50.
        holder.totalAmountView.setText(context.getString(R.string.label_total_amount) + ' ' + moneyFormatter.formatAmount(row.totalAmount, true));
        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType can return, which is one
        // per enum constant.
        return OrderItemType.values().length;
    }


    /**
     * The ordinals of these constants serve as the list's view type ids.
     */
    private enum OrderItemType {
        CRATE, LINE_ITEM, SPACE
    }

    /**
     * One entry in the flattened list. Which fields are filled depends on the constructor, and
     * SPACE rows leave every field except type at its default.
     */
    private static class OrderRow {
        public OrderItemType type;
        public String name;
        public String code;
        public String units;
        public String description;
        public String weight;
        public double amount;
        public double totalAmount;

        /**
         * amount takes the crate's weight and units takes the line-item count as text, so four
         * items give "4".
         */
        public OrderRow(ShipmentCrateMapping mapping) {
            type = OrderItemType.CRATE;
            code = mapping.crateCode;
            amount = mapping.weight;
            units = mapping.lineItems.size() + "";
            description = mapping.barcode;
        }

        /**
         * amount takes quantity, units takes the unitPrice text, and weight takes the totalPrice
         * text.
         */
        public OrderRow(ShipmentLineItem mapping) {
            type = OrderItemType.LINE_ITEM;
            name = mapping.productName;
            code = mapping.sku;
            amount = mapping.quantity;
            units = mapping.unitPrice + "";
            description = mapping.unit;
            weight = mapping.totalPrice + "";
            totalAmount = mapping.quantity * mapping.unitPrice;
        }

        public OrderRow() {
            type = OrderItemType.SPACE;
        }
    }


    /**
     * Caches a line-item row's text views so a recycled view skips the findViewById lookups.
     */
    private static class LineItemHolder {
        public TextView nameView;
        public TextView typeView;
        public TextView codeView;
        public TextView unitsView;
        public TextView weightView;
        public TextView amountView;
        public TextView totalAmountView;

        public LineItemHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.lineitem_name);
            typeView = (TextView) convertView.findViewById(R.id.lineitem_type);
            codeView = (TextView) convertView.findViewById(R.id.lineitem_code);
            weightView = (TextView) convertView.findViewById(R.id.lineitem_weight);
            unitsView = (TextView) convertView.findViewById(R.id.lineitem_units);
            amountView = (TextView) convertView.findViewById(R.id.lineitem_amount);
            totalAmountView = (TextView) convertView.findViewById(R.id.lineitem_total_amount);
        }
    }

    /**
     * Caches a crate row's text views for reuse, in the same way as LineItemHolder.
     */
    private static class CrateHolder {
        public TextView codeView;
        public TextView typeView;
        public TextView unitsView;
        public TextView amountView;

        public CrateHolder(View convertView) {
            codeView = (TextView) convertView.findViewById(R.id.crate_code);
            typeView = (TextView) convertView.findViewById(R.id.crate_type);
            unitsView = (TextView) convertView.findViewById(R.id.crate_units);
            amountView = (TextView) convertView.findViewById(R.id.crate_amount);
        }
    }
}
