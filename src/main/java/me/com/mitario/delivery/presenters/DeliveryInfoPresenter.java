package me.com.mitario.delivery.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import me.com.mitario.R;
import me.com.mitario.delivery.models.OrderDelivery;

/**
 * Builds the panel about the delivery's customer shown over the delivery map: the customer's name
 * and, on the way to the drop-off, the recipient; on the way to the pickup, the order's zone.
 */
public class DeliveryInfoPresenter {

    private final OrderDelivery delivery;
    private final int layoutId;
    private final Context context;
    private final Fragment fragment;
    private final boolean destination;

    public DeliveryInfoPresenter(OrderDelivery delivery, int layoutId, Context context, Fragment fragment, boolean destination) {
        this.delivery = delivery;
        this.layoutId = layoutId;
        this.context = context;
        this.fragment = fragment;
        this.destination = destination;
    }

    public View createView() {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.tv_passenger_name)).setText(delivery.getCustomerName());
        ((TextView) view.findViewById(R.id.tv_complete_address)).setText(destination ? delivery.recipientName : delivery.zone);
        return view;
    }
}
