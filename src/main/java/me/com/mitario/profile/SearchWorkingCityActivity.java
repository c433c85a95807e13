/*
 * Shows a filterable list of working cities supplied by the caller and returns the one the user
 * picks. start packs the list into the launching intent, and onCreate reads it back into a
 * WorkingCityAdapter. Typed text filters that adapter. A click sets RESULT_OK with the chosen city
 * and closes the screen, and the caller reads the city from the result intent with
 * getCityFromResult.
 */
package me.com.mitario.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.R;
import me.com.mitario.endpoints.area.data.WorkingCity;
import me.com.mitario.ui.adapters.WorkingCityAdapter;

public class SearchWorkingCityActivity extends AppCompatActivity {

    public static final String EXTRA_CITY = "me.com.mitario.extra.CITY";
    /**
     * Private, so callers supply the list through start rather than by naming the key.
     */
    private static final String EXTRA_CITIES = "me.com.mitario.extra.CITIES";

    @BindView(R.id.list_content)
    ListView mListContent;

    public static void start(Activity context, List<WorkingCity> workingCities, int requestCode) {
        Intent i = new Intent(context, SearchWorkingCityActivity.class);
        // The raw cast only succeeds when the list passed in really is an ArrayList; any other
        // List implementation throws ClassCastException here.
        i.putParcelableArrayListExtra(EXTRA_CITIES, (ArrayList) workingCities);
        context.startActivityForResult(i, requestCode);
    }

    public static WorkingCity getCityFromResult(Intent data) {
        // Yields null if the intent carries no city under EXTRA_CITY; data itself must not be
        // null.
        return data.getParcelableExtra(EXTRA_CITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        // Binding has to follow setContentView because the list and the search field are looked up
        // in the inflated layout.
        ButterKnife.bind(this);

        ArrayList<WorkingCity> workingCities = getIntent().getParcelableArrayListExtra(EXTRA_CITIES);
        WorkingCityAdapter adapter = new WorkingCityAdapter(this, workingCities);
        mListContent.setAdapter(adapter);
    }

    @OnItemClick(R.id.list_content)
    public void onItemClick(AdapterView<?> parent, int position) {
        // The item comes from the adapter, so the position is resolved against the rows the
        // adapter currently shows.
        WorkingCity city = (WorkingCity) parent.getItemAtPosition(position);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CITY, city));
        finish();
    }

    @OnTextChanged(value = R.id.search_field, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchInput(Editable e) {
        // Filter.filter runs the filtering asynchronously and publishes the results later; an
        // empty query is passed on unchanged.
        String query = e.toString();
        WorkingCityAdapter adapter = (WorkingCityAdapter) mListContent.getAdapter();
        adapter.getFilter().filter(query);
    }
}
