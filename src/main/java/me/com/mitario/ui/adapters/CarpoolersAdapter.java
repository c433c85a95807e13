package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.com.mitario.models.Passenger;

/**
 * Lists the names of the passengers sharing the ride, one row each.
 */
public class CarpoolersAdapter extends BaseAdapter {

    private final Context context;
    private final List<Passenger> passengers;

    public CarpoolersAdapter(Context context, Map<String, Passenger> passengers) {
        this.context = context;
        this.passengers = new ArrayList<>(passengers.values());
    }

    @Override
    public int getCount() {
        return passengers.size();
    }

    @Override
    public Passenger getItem(int position) {
        return passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).name);
        return view;
    }
}
