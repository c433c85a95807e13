package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import me.com.mitario.endpoints.area.data.ServiceType;

/**
 * The service types of the sign-up forms' spinner, each shown by its name (the blank entry shows
 * nothing).
 */
public class ServiceTypeAdapter extends ArrayAdapter<ServiceType> {

    public ServiceTypeAdapter(Context context, List<ServiceType> services) {
        super(context, android.R.layout.simple_spinner_item, services);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }
}
