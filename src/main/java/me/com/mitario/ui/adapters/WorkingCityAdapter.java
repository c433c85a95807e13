package me.com.mitario.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import me.com.mitario.endpoints.area.data.WorkingCity;

/**
 * Lists working cities by name; its filter keeps the cities whose name has a word starting with
 * the query.
 */
public class WorkingCityAdapter extends ArrayAdapter<WorkingCity> {

    public WorkingCityAdapter(Context context, List<WorkingCity> cities) {
        super(context, android.R.layout.simple_list_item_1, cities);
    }
}
