/*
 * RecyclerView adapter that shows one logo row per URL string. Each bind shows the progress bar,
 * asks m_2.c(context).i(url) for a bitmap and uses ResourceUtils.getStringOrDefault with the URL
 * as the description. The image and description are set and the progress bar hidden only when a
 * bitmap comes back. Otherwise the row keeps its progress bar until it is bound again.
 */
package app.checkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.oppwa.mobile.connect.checkout.dialog.m_2;

import resources.LayoutRes;
import resources.ResourceIds;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.LogoHolder> {

    public final String[] logoUrls;
    public final Context context;

    public static class LogoHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public ProgressBar progress;

        public LogoHolder(View itemView) {
            super(itemView);

            logo = (ImageView) itemView.findViewById(ResourceIds.LOGO_IMAGE);
            progress = (ProgressBar) itemView.findViewById(ResourceIds.LOGO_PROGRESS);
        }
    }

    public LogoAdapter(Context context, String[] logoUrls) {
        this.logoUrls = logoUrls;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One row per URL, so an empty array shows nothing.
        return logoUrls.length;
    }

    @Override
    public void onBindViewHolder(LogoHolder holder, int i) {
        // Holders are reused, so the progress bar is shown again here in case a previous bind hid
        // it.
        holder.progress.setVisibility(View.VISIBLE);

        String url = logoUrls[i];
        Bitmap logo = m_2.c(context).i(url);
        String description = ResourceUtils.getStringOrDefault(context, url);

        // A null bitmap leaves the image view untouched and the progress bar visible.
        if (logo != null) {
            holder.progress.setVisibility(View.GONE);
            holder.logo.setImageBitmap(logo);
            holder.logo.setContentDescription(description);
        }
    }

    @Override
    public LogoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.LOGO_ITEM, viewGroup, false);

        return new LogoHolder(view);
    }
}
