package me.com.mitario.managers;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;
import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.endpoints.taxiposition.TaxiPositionResult;
import me.com.mitario.events.offer.OfferTimeoutEvent;
import me.com.mitario.events.refusal.OfferRefusedEvent;
import me.com.mitario.models.RideOffer;
import me.com.mitario.services.RideOfferService;

/**
 * The driver's ride offers: hands a new offer to RideOfferService unless one is open or the ride
 * was closed for this driver, and sends the offer statuses still pending with the taxi position.
 */
public class RideManager {

    private static final RideManager instance = new RideManager();

    private RideOffer currentOffer;
    private final Set<String> closedRides = new HashSet<>();

    public static RideManager getInstance() {
        return instance;
    }

    public synchronized void onRideOffer(RideOffer offer) {
        if (offer == null || currentOffer != null || closedRides.contains(offer.rideId)) {
            return;
        }
        currentOffer = offer;
        AppConfig.getInstance().setActiveOffer(offer);
        EasyApp app = EasyApp.getInstance();
        Intent intent = new Intent(app, RideOfferService.class);
        intent.putExtra(RideOfferService.EXTRA_RIDE_OFFER, offer);
        intent.putExtra(RideOfferService.EXTRA_TIME_RIDE_OFFER, (int) (offer.timeoutMillis / 1000));
        app.startService(intent);
    }

    public synchronized void onOfferAccepted() {
        clearOffer();
    }

    /** Without re-offer the ride is not offered to this driver again. */
    public synchronized void onOfferTimedOut(RideOffer offer, boolean reOffer) {
        if (!reOffer && offer != null) {
            closedRides.add(offer.rideId);
        }
        EventBus.getDefault().post(new OfferTimeoutEvent());
    }

    public synchronized void onOfferRefused(RideOffer offer) {
        if (offer != null) {
            closedRides.add(offer.rideId);
        }
    }

    public synchronized void clearOffer() {
        currentOffer = null;
        AppConfig.getInstance().setActiveOffer(null);
    }

    public void notifyOfferClosed() {
        EventBus.getDefault().post(new OfferRefusedEvent());
    }

    public boolean hasPendingUpdate() {
        String driverId = DriverManager.getInstance().getDriver() != null ? DriverManager.getInstance().getDriver().id : null;
        return !EventsManager.getInstance(EasyApp.getInstance(), driverId).getPendingStatuses().isEmpty();
    }

    /** The pending statuses travel with the next taxi position. */
    public void sendPendingUpdate() {
        TaxiPositionManager.getInstance().requestPosition(result -> { });
    }

    public void pollTaxiPosition(final RequestCallback<TaxiPositionResult> callback) {
        TaxiPositionManager.getInstance().requestPosition(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getStatusCode(), result);
            } else {
                callback.onFailure(result.getStatusCode(), result);
            }
        });
    }
}
