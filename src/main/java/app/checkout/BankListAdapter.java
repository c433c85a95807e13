/*
 * ListView adapter over a fixed Bank array that draws each row's label and shows a marker icon
 * only on the row at selectedIndex. The adapter only stores the selection. Callers change it and
 * must call notifyDataSetChanged for rows to redraw. Row views are reused, with their child views
 * cached in a ViewHolder tag.
 */
package app.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import resources.LayoutRes;
import resources.ResourceIds;

public class BankListAdapter extends BaseAdapter {

    public final Bank[] banks;
    public final LayoutInflater inflater;
    /**
     * Starts at 0 and is not bounds-checked. An index outside the array simply marks no row.
     */
    public int selectedIndex;

    /**
     * The label is what the row shows, and the code is what the bank fragments read back for
     * payment params.
     */
    public static class Bank {
        public String label;
        public String code;

        public Bank(String label, String code) {
            this.label = label;
            this.code = code;
        }
    }

    public BankListAdapter(Context context, Bank[] banks) {
        this.banks = banks;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return banks.length;
    }

    @Override
    public Object getItem(int i) {
        return banks[i];
    }

    @Override
    public long getItemId(int i) {
        // All items report id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Views are inflated only when no recycled view is given. The holder tag spares a
        // findViewById lookup on each bind.
        if (view == null) {
            view = inflater.inflate(LayoutRes.BANK_ITEM, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.label = (TextView) view.findViewById(ResourceIds.BANK_LABEL);
            viewHolder.icon = (ImageView) view.findViewById(ResourceIds.BANK_ICON);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.label.setText(banks[i].label);
        if (i == selectedIndex) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whichever
            // row is selected.
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public static class ViewHolder {
        public TextView label;
        public ImageView icon;
    }
}
