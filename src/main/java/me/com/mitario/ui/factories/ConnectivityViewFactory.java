package me.com.mitario.ui.factories;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.com.mitario.R;

/**
 * Builds the connectivity banners: green when GPS or internet is back, gray when it is lost, each
 * with its message. Every call inflates a new view.
 */
public final class ConnectivityViewFactory {

    private ConnectivityViewFactory() {
    }

    public static View create(ConnectivityViewRequest request) {
        int layoutId;
        int messageId;
        switch (request.type) {
            case INTERNET_ON:
                layoutId = R.layout.connectivity_green;
                messageId = R.string.internet_found;
                break;
            case GPS_ON:
                layoutId = R.layout.connectivity_green;
                messageId = R.string.gps_found;
                break;
            case INTERNET_OFF:
                layoutId = R.layout.connectivity_gray;
                messageId = R.string.internet_failure;
                break;
            case GPS_OFF:
            default:
                layoutId = R.layout.connectivity_gray;
                messageId = R.string.gps_failure;
                break;
        }
        View view = LayoutInflater.from(request.context).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(messageId);
        return view;
    }
}
