/*
 * On each broadcast, if the driver is available, asks AvailabilityManager to update the busy
 * status and reacts to the result. Success posts a RideStatusEvent on the default EventBus. A 406
 * status hands the returned ride id to DeliveryEventFactory as an active ride. A status of 0 turns
 * tracking off and sends a connectivity-change broadcast inside the app.
 */
package me.com.mitario.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.BusyResult;
import me.com.mitario.events.status.RideStatusEvent;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.DeliveryEventFactory;

public class UpdateStatusReceiver extends BroadcastReceiver {

    @Inject DeliveryEventFactory deliveryEventFactory;

    @Override
    public void onReceive(final Context context, Intent intent) {
        ((EasyApp) context.getApplicationContext()).getAppComponent().inject(this);

        // Nothing is sent while the driver is unavailable.
        if (AvailabilityManager.getInstance().isAvailable()) {
            EndpointCallback<BusyResult> callback = new EndpointCallback<BusyResult>() {
                @Override
                public void onResult(BusyResult busyResult) {
                    if (busyResult.isSuccess()) {
                        EventBus.getDefault().post(new RideStatusEvent());
                    } else {
                        int statusCode = busyResult.getStatusCode();
                        // Passes an empty completion runnable, so nothing more runs after the
                        // active ride is handled.
                        if (statusCode == 406) {
                            deliveryEventFactory.handleActiveRide(context, true, busyResult.rideId, new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, false);
                        } else if (statusCode == 0) {
                            // The app-wide flag is cleared before broadcasting, so receivers of
                            // "connectivity_status_changed" already see tracking off.
                            EasyApp.getInstance().trackingEnabled = false;
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(EasyApp.getInstance()).sendBroadcast(new Intent("connectivity_status_changed"));
                        }
                    }
                }
            };
            AvailabilityManager.getInstance().updateBusyStatus(callback);
        }
    }
}
