package me.com.mitario.ui.activities.ridewallet;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.rules.CurrencyFormatter;

/**
 * The quick top-up amounts, one cell each with the amount and currency; the selected one is shown
 * bold. Tapping a cell selects it (tapping it again clears the choice) and tells the listener the
 * amount, or an empty one when cleared.
 */
public class TopUpCreditAdapter extends RecyclerView.Adapter<TopUpCreditAdapter.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(String currentItem);
    }

    private final List<String> options;
    private final CurrencyFormatter currencyRules;
    private final OnItemSelectedListener listener;
    private String selectedItem = "";

    public TopUpCreditAdapter(List<String> options, CurrencyFormatter currencyRules, OnItemSelectedListener listener) {
        this.options = options != null ? options : new ArrayList<>();
        this.currencyRules = currencyRules;
        this.listener = listener;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String option = options.get(position);
        holder.amount.setText(currencyRules.format(option));
        holder.amount.setTypeface(null, option.equals(selectedItem) ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            selectedItem = option.equals(selectedItem) ? "" : option;
            listener.onItemSelected(selectedItem);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;

        ViewHolder(View view) {
            super(view);
            amount = view.findViewById(android.R.id.text1);
        }
    }
}
