/*
 * Shows RideOffer items in a RecyclerView. Each row gives the pickup address, the title, an
 * optional tip, an optional pickup reference and a color swatch. Offers arrive through setOffers,
 * which swaps the list and refreshes every row. Tapping a row opens RideOfferAcceptActivity with
 * that offer and the countDown given to the constructor.
 */
package me.com.mitario.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import me.com.mitario.R;
import me.com.mitario.models.RideOffer;
import me.com.mitario.ride.RideOfferAcceptActivity;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class RideOfferAdapter extends RecyclerView.Adapter<RideOfferAdapter.ViewHolder> {

    private Context context;
    /**
     * Passed unchanged to every accept screen opened from this list.
     */
    private long countDown;
    private CurrencyFormatter currencyRules;
    /**
     * Null until setOffers is called, and getItemCount treats that as zero rows.
     */
    private List<RideOffer> offers;

    public RideOfferAdapter(Context context, long countDown) {
        this.context = context;
        this.countDown = countDown;
    }

    private String formatTip(RideOffer mRideOffer) {
        // The formatter is fetched from ServiceLocator on each call and kept in currencyRules.
        currencyRules = ServiceLocator.getInstance().getCurrencyFormatter();
        return currencyRules.format(mRideOffer.tip, true);
    }

    /**
     * The listener captures this row's offer, so a reused holder gets a fresh listener on each
     * bind.
     */
    private View.OnClickListener createClickListener(final RideOffer mRideOffer) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RideOfferAcceptActivity.class);
                intent.putExtra("me.com.mitario.extra.RIDE_OFFER", mRideOffer);
                intent.putExtra("me.com.mitario.extra.COUNT_DOWN", countDown);
                context.startActivity(intent);
            }
        };
    }

    private String extractTitle(String title) {
        // Keeps the text before the first "/+", so "A/+B" gives "A". If the title has no "/+",
        // indexOf returns -1 and substring throws, so a tipped title must contain it.
        return title.substring(0, title.indexOf("/+"));
    }

    private void bindTitle(RideOffer mRideOffer, ViewHolder holder) {
        // Both branches set the tip container's visibility, so a recycled row never shows another
        // offer's tip.
        if (mRideOffer.hasTip()) {
            holder.mTitle.setText(extractTitle(mRideOffer.title));
            holder.mTipValue.setText(formatTip(mRideOffer));
            holder.mTipContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.setText(mRideOffer.title);
            holder.mTipContainer.setVisibility(View.GONE);
        }
    }

    private void bindReference(RideOffer mRideOffer, ViewHolder holder) {
        // The reference row shows only when the pickup reference is non-empty.
        if (StringUtils.isNotEmpty(mRideOffer.pickup.reference)) {
            holder.mReferenceValue.setText(mRideOffer.pickup.reference);
            holder.mContainerReference.setVisibility(View.VISIBLE);
        } else {
            holder.mContainerReference.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RideOffer mRideOffer = offers.get(position);

        holder.mDestinationAddress.setText(AddressRules.SHORT.format(mRideOffer.pickup));

        bindTitle(mRideOffer, holder);

        if (StringUtils.isNotEmpty(mRideOffer.color)) {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse.
            int color = Color.parseColor(mRideOffer.color);
            holder.mColorView.setBackgroundColor(color);
        }

        bindReference(mRideOffer, holder);

        holder.itemView.setOnClickListener(createClickListener(mRideOffer));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ride_offer, parent, false);
        ButterKnife.bind(this, itemView);
        return new ViewHolder(itemView);
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged redraws every row.
     */
    public void setOffers(List<RideOffer> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offers != null ? offers.size() : 0;
    }

    /**
     * The constructor's ButterKnife.bind call fills these fields from the ids in their
     * annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.destination_address) public TextView mDestinationAddress;
        @BindView(R.id.color_view) public View mColorView;
        @BindView(R.id.tip_container) public LinearLayout mTipContainer;
        @BindView(R.id.tip_value) public TextView mTipValue;
        @BindView(R.id.reference_container) public LinearLayout mContainerReference;
        @BindView(R.id.reference_value) public TextView mReferenceValue;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
