package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.com.mitario.models.banners.DriverBanner;

/**
 * The driver's banners, one card each with its title and description. Tapping a banner passes its
 * place in the list and its url to the listener.
 */
public class DriverBannerAdapter extends RecyclerView.Adapter<DriverBannerAdapter.ViewHolder> {

    public interface OnBannerClickListener {
        void onBannerClicked(int promID, String url);
    }

    private final Context context;
    private List<DriverBanner> banners;
    private final OnBannerClickListener listener;

    public DriverBannerAdapter(Context context, List<DriverBanner> banners, OnBannerClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    public void setBanners(List<DriverBanner> banners) {
        this.banners = banners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DriverBanner banner = banners.get(position);
        holder.title.setText(banner.title);
        holder.description.setText(banner.description);
        holder.itemView.setOnClickListener(v -> listener.onBannerClicked(holder.getAdapterPosition(), banner.url));
    }

    @Override
    public int getItemCount() {
        return banners.size();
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
