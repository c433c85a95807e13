package me.com.mitario.newSignup;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists nationalities; its filter keeps those with a word starting with the query.
 */
public class NationalityAdapter extends ArrayAdapter<String> {

    public NationalityAdapter(Context context, List<String> nationalities) {
        super(context, android.R.layout.simple_list_item_1, nationalities);
    }
}
