package me.com.mitario.ui.factories;

import android.content.Context;

import me.com.mitario.managers.EasyConnectivityManager.ConnectivityType;

/**
 * What a connectivity banner shows (GPS or internet, on or off) and the screen it is built for.
 */
public class ConnectivityViewRequest {

    public final ConnectivityType type;
    public final Context context;

    public ConnectivityViewRequest(ConnectivityType type, Context context) {
        this.type = type;
        this.context = context;
    }
}
