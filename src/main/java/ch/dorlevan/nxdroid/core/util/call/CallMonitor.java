package ch.dorlevan.nxdroid.core.util.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * Follows the phone state broadcasts: a call is in course from ringing or off-hook until idle.
 */
public class CallMonitor extends BroadcastReceiver {

    public volatile boolean callInCourse;

    public CallMonitor(Context context) {
        context.registerReceiver(this, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        callInCourse = state != null && !TelephonyManager.EXTRA_STATE_IDLE.equals(state);
    }
}
