package me.com.mitario.ui.factories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.com.mitario.R;
import me.com.mitario.models.Passenger;

/**
 * Builds the header shown over the ride map: the passenger's name and destination with the chat
 * button, or, for ride-wallet info, the wallet's name and amount without it.
 */
public class RideHeaderFactory {

    public static View create(RideHeaderInfo info, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_ride_header, null);
        TextView title = view.findViewById(R.id.tv_passenger_name);
        TextView detail = view.findViewById(R.id.tv_address_destination);
        if (info.getInfoType() == RideHeaderInfo.InfoRideType.PASSENGER_INFO) {
            Passenger passenger = info.getPassenger();
            title.setText(passenger.name);
            detail.setText(passenger.destinationAddress);
        } else {
            RideWalletInfo walletInfo = info.getRideWalletInfo();
            title.setText(walletInfo.getWalletName());
            detail.setText(String.valueOf(walletInfo.getAmount()));
            view.findViewById(R.id.bt_send_message).setVisibility(View.GONE);
        }
        return view;
    }
}
