/*
 * Turns a JobHistoryResult into a flat row list for an AdapterView, limited to rides of one
 * payment type. The constructor calls buildCells once. For each day with matching rides it adds a
 * header cell, one cell per ride and a spacer, and it sums the ride count and the amounts due.
 * getView dispatches on each cell's type to a header, ride or spacer builder. The view type number
 * keeps recycled views of different kinds apart.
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

import me.com.mitario.R;
import me.com.mitario.endpoints.jobhistory.JobHistoryEndpoint;
import me.com.mitario.endpoints.jobhistory.JobHistoryResult;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class JobHistoryAdapter extends BaseAdapter {
    private final JobHistoryResult result;
    /**
     * Only buildCells fills this list, and nothing changes it afterwards, so getCount and the
     * totals stay fixed for the adapter's life.
     */
    private final List<CellItem> cells;
    private final JobHistoryEndpoint.JobHistoryPaymentType paymentType;
    /**
     * buildCells accumulates rideCount and totalAmount over the rides of paymentType only.
     */
    private int rideCount;
    private double totalAmount;

    /**
     * Stays null until the first getView call, which takes it from the parent's context.
     */
    private LayoutInflater inflater;
    private final CurrencyFormatter currencyRules;
    private final DateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * The ordinals 0 to 2 serve as view type numbers, so getViewTypeCount reports the number of
     * values in this enum.
     */
    private enum CellType { DAY_HEADER, RIDE, SPACE }

    public JobHistoryAdapter(JobHistoryResult result, JobHistoryEndpoint.JobHistoryPaymentType paymentType) {
        this.paymentType = paymentType;
        this.result = result;
        this.cells = new ArrayList<>();
        currencyRules = ServiceLocator.getInstance().getCurrencyFormatter();
        buildCells();
    }

    private void buildCells() {
        // With no days, cells stays empty and both totals stay zero.
        if (result.dayMap.isEmpty()) {
            // no rides at all
            return;
        }

        for (JobHistoryResult.Day day : result.dayMap.values()) {
            List<JobHistoryResult.Ride> dayRides = day.getRides(paymentType);
            // A day with no rides of this payment type gets no header and no spacer.
            if (dayRides.isEmpty()) {
                continue;
            }

            cells.add(new CellItem(CellType.DAY_HEADER, day, null, 0));
            // Rides are numbered from 1 within each day, and the spacer gets the number after the
            // day's last ride.
            int rideIndex = 1;
            for (JobHistoryResult.Ride ride : dayRides) {
                cells.add(new CellItem(CellType.RIDE, day, ride, rideIndex++));
                rideCount++;
                totalAmount += ride.amountDue;
            }
            cells.add(new CellItem(CellType.SPACE, day, null, rideIndex));
        }

        if (!cells.isEmpty()) {
            // Example: days with 2 and 1 matching rides give header, ride, ride, space, header,
            // ride, space. Dropping the final spacer leaves 6 cells, and rideCount is 3.
            cells.remove(cells.size() - 1); // remove last space
        }
    }

    protected View getDayHeaderView(CellItem item, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        DayHeaderHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_history_day_header, parent, false);
            holder = new DayHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayHeaderHolder) convertView.getTag();
        }

        // This local count covers only this day's matching rides, not the adapter-wide rideCount
        // field.
        int rideCount = item.day.getRides(paymentType).size();
        holder.weekdayText.setText(context.getString(R.string.transaction_history_balance,
                weekdayFormat.format(item.day.date)));
        holder.balanceText.setText(currencyRules.format(item.day.getTotalBalance(paymentType), true));
        holder.dateText.setText(dateFormat.format(item.day.date));
        holder.rideCountText.setText(context.getResources().getQuantityString(
                R.plurals.ride_count, rideCount, rideCount));

        return convertView;
    }

    protected View getSpaceView(View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        if (convertView == null) {
            // The spacer is an empty FrameLayout whose 10 dp top padding sets its height; a
            // recycled spacer is returned unchanged.
            convertView = new FrameLayout(context);
            int spaceHeight = DialogUtils.dpToPx(context, 10);
            convertView.setPadding(0, spaceHeight, 0, 0);
        }

        return convertView;
    }

    @Override
    public CellItem getItem(int i) {
        return cells.get(i);
    }

    public JobHistoryResult.Ride getRide(int i) {
        // Returns null for header and spacer cells, which carry no ride.
        return getItem(i).ride;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getRideCount() {
        return rideCount;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public int getItemViewType(int position) {
        CellItem item = getItem(position);
        return item.type.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellItem item = getItem(position);
        // The inflater is created here because the constructor has no Context. getDayHeaderView
        // and getRideView inflate with it.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view;
        switch (item.type) {
            case DAY_HEADER:
                view = getDayHeaderView(item, convertView, parent);
                break;
            case RIDE:
                view = getRideView(item, convertView, parent);
                break;
            case SPACE:
                view = getSpaceView(convertView, parent);
                break;
            default:
                // This branch is not reached while CellType has only the three values handled
                // above.
                view = null;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return JobHistoryAdapter.CellType.values().length;
    }

    protected View getRideView(CellItem item, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        JobHistoryResult.Ride ride = item.ride;

        RideHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_history_ride, parent, false);
            holder = new RideHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RideHolder) convertView.getTag();
        }

        // Rides without payment info hide both the amount and the description. Both branches set
        // visibility, so a recycled row never keeps another ride's state.
        if (ride.hasPaymentInfo) {
            holder.valueText.setVisibility(View.VISIBLE);
            holder.valueText.setText(currencyRules.format(ride.amountDue, true));
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(ride.description);
        } else {
            holder.valueText.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.GONE);
        }

        holder.addressText.setText(ride.pickupAddress);
        holder.timeText.setText(timeFormat.format(ride.date));

        // The ride whose 1-based index equals the day's count of rides of paymentType gets the
        // last-cell background.
        int rideBg = item.index == item.day.getRides(paymentType).size() ?
                R.drawable.bg_history_event_cell_last : R.drawable.bg_history_event_cell;
        // Example: in a day with 3 matching rides, only the cell with index 3 gets the last-cell
        // drawable.
        convertView.setBackgroundResource(rideBg);

        // The padding is applied after the background, because setting a background drawable can
        // replace the view's padding with the drawable's own.
        int padding = DialogUtils.dpToPx(context, 12);
        convertView.setPadding(padding, padding, padding, padding);
        return convertView;
    }

    /**
     * One row of the flat list: day is set for every cell, ride only for RIDE cells, and index
     * holds the 1-based ride number, which is 0 for headers.
     */
    private static class CellItem {
        public CellType type;
        public JobHistoryResult.Day day;
        public JobHistoryResult.Ride ride;
        public int index;

        public CellItem(CellType type, JobHistoryResult.Day day, JobHistoryResult.Ride ride, int index) {
            this.type = type;
            this.day = day;
            this.ride = ride;
            this.index = index;
        }
    }

    /**
     * The holder is stored in the row's tag, so a recycled header view skips the findViewById
     * lookups; RideHolder is used the same way.
     */
    private static class DayHeaderHolder {
        public TextView weekdayText;
        public TextView balanceText;
        public TextView dateText;
        public TextView rideCountText;

        public DayHeaderHolder(View convertView) {
            weekdayText = convertView.findViewById(R.id.txtWeekday);
            balanceText = convertView.findViewById(R.id.txtBalance);
            dateText = convertView.findViewById(R.id.txtDate);
            rideCountText = convertView.findViewById(R.id.txtRideCount);
        }
    }

    private static class RideHolder {
        public TextView addressText;
        public TextView descriptionText;
        public TextView timeText;
        public TextView valueText;

        public RideHolder(View convertView) {
            addressText = convertView.findViewById(R.id.txtAddress);
            descriptionText = convertView.findViewById(R.id.txtDescription);
            timeText = convertView.findViewById(R.id.txtTime);
            valueText = convertView.findViewById(R.id.txtValue);
        }
    }
}
