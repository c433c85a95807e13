package me.com.mitario.ui.activities.ridewallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The e-wallet types to choose from, one row each; tapping a row hands its type to the listener.
 */
public class WalletTypesAdapter extends RecyclerView.Adapter<WalletTypesAdapter.ViewHolder> {

    public interface OnWalletTypeSelectedListener {
        void onWalletTypeSelected(String selectedType);
    }

    private final List<String> walletTypes;
    private final OnWalletTypeSelectedListener listener;

    public WalletTypesAdapter(List<String> walletTypes, OnWalletTypeSelectedListener listener) {
        this.walletTypes = walletTypes;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String type = walletTypes.get(position);
        holder.name.setText(type);
        holder.itemView.setOnClickListener(v -> listener.onWalletTypeSelected(type));
    }

    @Override
    public int getItemCount() {
        return walletTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
