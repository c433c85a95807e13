package me.com.mitario.ride;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import me.com.mitario.services.RideOfferService;

/**
 * Binds the offers screen to the ride offer service: shows the service's open offers, tells the
 * screen when the offers ran out (the service went idle) and closes it once an offer is being
 * accepted.
 */
public class RideOfferPresenter implements RideOfferService.StateListener {

    private final MultipleRideOfferContract.MultipleRideOfferView view;
    private final Activity activity;
    private RideOfferService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RideOfferService.RideOfferBinder) binder).getService();
            service.setStateListener(RideOfferPresenter.this);
            if (service.getRideOffers() != null) {
                view.showRideOffers(service.getRideOffers());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public RideOfferPresenter(MultipleRideOfferContract.MultipleRideOfferView view) {
        this.view = view;
        this.activity = (Activity) view;
        bound = activity.bindService(new Intent(activity, RideOfferService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStateChanged(int state) {
        if (state == RideOfferService.OfferState.STATE_IDLE) {
            view.onOfferExpired();
        } else if (state != RideOfferService.OfferState.STATE_OFFERED) {
            view.closeScreen();
        }
    }

    public void onDestroy() {
        if (service != null) service.setStateListener(null);
        if (bound) {
            activity.unbindService(connection);
            bound = false;
        }
    }
}
