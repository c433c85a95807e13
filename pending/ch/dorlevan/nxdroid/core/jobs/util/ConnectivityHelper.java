/*
 * Tracks the device's network state for callers. The constructor registers the object itself as a
 * receiver for the connectivity-change broadcast, and each such broadcast replaces the cached
 * NetworkInfo. getActiveNetworkType maps that cached value to a ConnectivityKind.
 * getNetworkGeneration instead asks the TelephonyManager on every call and maps the raw network
 * type through the nested enum.
 */
package ch.dorlevan.nxdroid.core.jobs.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import ch.dorlevan.nxdroid.core.network.ConnectivityKind;

public class ConnectivityHelper extends BroadcastReceiver {

    /**
     * Written only in onReceive, so it stays null until the first connectivity broadcast arrives,
     * and getActiveNetworkType returns null until then.
     */
    private NetworkInfo activeNetworkInfo;
    private ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;

    public ConnectivityHelper(Context context) {
        super();

        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registration comes last so that both managers are already assigned if a broadcast is
        // delivered right away.
        context.registerReceiver(this, filter);
    }

    public final NetworkGeneration getNetworkGeneration() {
        return NetworkGeneration.fromNetworkType(telephonyManager.getNetworkType());
    }

    public final ConnectivityKind getActiveNetworkType() {
        // Read into a local so that the null check and the getType call see the same object, even
        // if onReceive replaces the field in between.
        NetworkInfo networkInfo = activeNetworkInfo;
        if (networkInfo == null) {
            return null;
        }

        return ConnectivityKind.fromType(networkInfo.getType());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction()
                .equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
    }

    public enum NetworkGeneration {
        _2g,
        _3g,
        _4g,
        None,
        Unknown;

        /**
         * CDMA-family types and NETWORK_TYPE_UNKNOWN give Unknown, as does any value without a
         * case. For example, NETWORK_TYPE_EDGE gives _2g and NETWORK_TYPE_HSPA gives _3g.
         */
        public static NetworkGeneration fromNetworkType(int networkType) {
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return Unknown;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return _2g;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return _4g;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case 30:
                    return _3g;
                default:
                    return Unknown;
            }
        }
    }
}
