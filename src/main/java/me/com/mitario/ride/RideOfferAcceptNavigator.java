package me.com.mitario.ride;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import me.com.mitario.models.RideOffer;
import me.com.mitario.services.RideOfferService;

/**
 * Leaves the accept screen: back to the list, or accepting the offer with the ride offer service,
 * which then leads on to the ride.
 */
public class RideOfferAcceptNavigator {

    private final Activity activity;

    public RideOfferAcceptNavigator(Activity activity) {
        this.activity = activity;
    }

    public void acceptOffer(final RideOffer offer) {
        final Context context = activity.getApplicationContext();
        context.bindService(new Intent(context, RideOfferService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ((RideOfferService.RideOfferBinder) binder).getService().acceptOffer(offer);
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        activity.finish();
    }

    public void goBack() {
        activity.finish();
    }
}
