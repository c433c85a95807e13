/*
 * When this receiver runs, it may restart the driver service as a foreground service with the
 * RUN_IN_FOREGROUND extra set. It does so only if the service locator reports neither a current
 * ride nor an active offer, and DriverService.isRunning is true.
 */
package me.com.mitario.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import me.com.mitario.AppConfig;
import me.com.mitario.services.DriverService;

public class TaxiPositionNotificationRemovalReceiver extends BroadcastReceiver
{
    /**
     * Names the action this receiver is meant for; onReceive itself never checks the intent's
     * action.
     */
    public static final String ACTION_TAXI_POSITION_NOTIFICATION_REMOVED = "FILTER_TAXI_POSITION_NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // With no ride or offer in progress, bring the running driver service back to the foreground
        if(AppConfig.getServiceLocator().getCurrentRide() == null
                && AppConfig.getServiceLocator().getActiveOffer() == null
                && DriverService.isRunning)
        {
            Intent startIntent = new Intent(context, DriverService.class);
            startIntent.putExtra("me.com.mitario.extra.RUN_IN_FOREGROUND", true);
            // ContextCompat calls startForegroundService on API 26 and later and startService
            // below that.
            ContextCompat.startForegroundService(context, startIntent);
        }
    }
}
