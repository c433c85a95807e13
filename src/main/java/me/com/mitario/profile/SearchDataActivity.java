/*
 * Picker that lists the FieldComponentData options passed in its intent, narrows them as the user
 * types in the search field, and returns the tapped item with RESULT_OK. The option list and the
 * EXTRA_FILLED_SCREEN flag, which defaults to false, go straight to a FieldDataAdapter. Leaving
 * without tapping an item sets no result.
 */
package me.com.mitario.profile;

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

import java.util.List;

import me.com.mitario.R;
import me.com.mitario.models.FieldComponentData;
import me.com.mitario.ui.adapters.FieldDataAdapter;

public class SearchDataActivity extends AppCompatActivity {
    /**
     * Intent keys shared with callers: the list and the flag come in, and the selected item goes
     * back out.
     */
    public static final String EXTRA_DATA_SELECTED = "me.com.mitario.extra.DATA_SELECTED";
    public static final String EXTRA_DATA_LIST = "me.com.mitario.extra.DATA_LIST";
    public static final String EXTRA_FILLED_SCREEN = "me.com.mitario.extra.FILLED_SCREEN";

    @BindView(R.id.list_content) ListView mListContent;

    private List<FieldComponentData> dataList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        dataList = intent.getParcelableArrayListExtra(EXTRA_DATA_LIST);
        boolean mustFill = intent.getBooleanExtra(EXTRA_FILLED_SCREEN, false);

        FieldDataAdapter adapter = new FieldDataAdapter(this, dataList, mustFill);
        mListContent.setAdapter(adapter);
    }

    @OnItemClick(R.id.list_content)
    public void onItemClick(AdapterView<?> parent, int position) {
        // The item is taken from the adapter at the tapped position and returned under
        // EXTRA_DATA_SELECTED just before finishing.
        FieldComponentData dataSelected = (FieldComponentData) parent.getItemAtPosition(position);
        Intent result = new Intent();
        result.putExtra(EXTRA_DATA_SELECTED, dataSelected);
        setResult(RESULT_OK, result);
        finish();
    }

    @OnTextChanged(value = R.id.search_field, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchInput(Editable s) {
        String filter = s.toString();
        // Each change to the search text runs the adapter's Filter, and FieldDataAdapter decides
        // which items match.
        FieldDataAdapter data = (FieldDataAdapter)mListContent.getAdapter();
        data.getFilter().filter(filter);
    }
}
