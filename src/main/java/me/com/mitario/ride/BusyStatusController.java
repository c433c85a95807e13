package me.com.mitario.ride;

import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.models.Availability;

/**
 * The busy switch of the offers screen: toggling asks the server for the other state at once, and
 * the screen shows the state the driver is in.
 */
public class BusyStatusController {

    private final MultipleRideOfferActivity view;

    public BusyStatusController(MultipleRideOfferActivity view, RideOfferPresenter presenter) {
        this.view = view;
    }

    public void toggle() {
        AvailabilityManager manager = AvailabilityManager.getInstance();
        if (manager.isAvailable()) {
            manager.setAvailability(Availability.BUSY);
            manager.goOffline(null);
        } else {
            manager.setAvailability(Availability.FREE);
            manager.goOnline(null);
        }
    }

    public void start() {
        if (AvailabilityManager.getInstance().isAvailable()) {
            view.showAvailable();
        } else {
            view.showBusy();
        }
    }
}
