package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.com.mitario.models.Passenger;

/**
 * One check box per passenger; checked means boarded. The selections are kept by passenger id,
 * every passenger starting unchecked, and the listener hears each change.
 */
public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.ViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged();
    }

    private final Context context;
    private final List<Passenger> passengers;
    private final SelectionListener listener;
    private final Map<String, Boolean> selections = new LinkedHashMap<>();

    public PassengerAdapter(Context context, List<Passenger> passengers, SelectionListener listener) {
        this.context = context;
        this.passengers = passengers;
        this.listener = listener;
        for (Passenger passenger : passengers) {
            selections.put(passenger.id, false);
        }
    }

    public Map<String, Boolean> getSelections() {
        return selections;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new CheckBox(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Passenger passenger = passengers.get(position);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(passenger.name);
        holder.checkBox.setChecked(selections.get(passenger.id));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            selections.put(passenger.id, checked);
            listener.onSelectionChanged();
        });
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
