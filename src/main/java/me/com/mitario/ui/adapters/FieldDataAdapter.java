/*
 * Shows FieldComponentData names in single-text rows and narrows them by a case- and
 * accent-insensitive substring search. The full list stays in allItems, and the rows come from
 * filteredItems. The filter from getFilter builds a new list from allItems, and publishResults
 * swaps it into filteredItems and refreshes the view.
 */
package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import me.com.mitario.R;
import me.com.mitario.models.FieldComponentData;
import me.com.mitario.utils.ErrorReporter;

public class FieldDataAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;

    /**
     * The list passed in is kept as is, not copied, and every search scans it.
     */
    private List<FieldComponentData> allItems;
    /**
     * getCount, getItem and getView read this list. It is replaced on each published result and
     * may be the very same list as allItems.
     */
    private List<FieldComponentData> filteredItems;

    public FieldDataAdapter(Context context, List<FieldComponentData> fields, boolean isInitialFiltered) {
        this.inflater = LayoutInflater.from(context);
        this.allItems = fields;

        if (isInitialFiltered) {
            filteredItems = fields;
        } else {
            filteredItems = new ArrayList<>();
        }
    }

    @Override
    public FieldComponentData getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so they shift whenever a new result is
        // published.
        return position;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FieldComponentData data = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner_presignup, parent, false);
        }
        FieldDataAdapter.FieldDataHolder holder = new FieldDataHolder(convertView);
        holder.tvName.setText(data.name);
        return convertView;
    }

    public class FieldDataHolder {
        @BindView(R.id.tv_name) public TextView tvName;

        public FieldDataHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            private String removeAccents(String text) {
                // NFD splits an accented letter into a base letter plus combining marks, and the
                // regex drops the marks, so "é" becomes "e".
                return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The search text is lowercased and then stripped of accents, and names are
                // stripped and then lowercased, so both sides compare in the same form. Example:
                // "JOSÉ" becomes "jose", which is contained in the name "José Silva" read as "jose
                // silva".
                String searchText = removeAccents(charSequence.toString().toLowerCase());

                // in case there's no text to filter the original list is returned
                if (searchText.isEmpty()) {
                    FilterResults results = new FilterResults();
                    results.count = allItems.size();
                    results.values = allItems;
                    return results;
                }

                // create a new list
                List<FieldComponentData> found = new ArrayList<>();

                // for each item at the original list
                FieldComponentData data;
                // Matches keep their order from allItems; a match needs the whole search text as
                // one contiguous run inside the name.
                for (int i = 0; i < allItems.size(); i++) {
                    // field component data
                    data = allItems.get(i);
                    // check if the data name matches the search
                    if (removeAccents(data.name).toLowerCase().contains(searchText)) {
                        // we put this model as a new found one
                        found.add(data);
                    }
                }

                FilterResults results = new FilterResults();
                results.count = found.size();
                results.values = found;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // If no list came back, the rows become empty and an error report carrying the
                // constraint is sent.
                if (results.values != null) {
                    filteredItems = (List<FieldComponentData>) results.values;
                } else {
                    filteredItems = new ArrayList<>();

                    String constraintStr = "constraint used: " + constraint;
                    ErrorReporter.newReport("Search field is null").addInfo(constraintStr).send();
                }
                // This makes the AdapterView re-read getCount and getView against the new
                // filteredItems.
                notifyDataSetChanged();
            }
        };
    }
}
