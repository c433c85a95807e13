package me.com.mitario.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.com.mitario.enums.PromoTypesEnums;
import me.com.mitario.models.Promotion;

/**
 * The promotions of one period, one row each with title and description; unread ones in bold.
 * The list is the screen's own, refilled in place.
 */
public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.ViewHolder> {

    private final Context context;
    private final List<Promotion> promotions;
    private PromoTypesEnums promoType;

    public PromotionsAdapter(Context context, List<Promotion> promotions, PromoTypesEnums promoType) {
        this.context = context;
        this.promotions = promotions;
        this.promoType = promoType;
    }

    public void setPromoType(PromoTypesEnums promoType) {
        this.promoType = promoType;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Promotion promotion = promotions.get(position);
        holder.title.setText(promotion.title);
        holder.title.setTypeface(null, promotion.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.description.setText(promotion.description);
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            description = view.findViewById(android.R.id.text2);
        }
    }
}
