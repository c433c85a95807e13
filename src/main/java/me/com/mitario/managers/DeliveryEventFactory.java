package me.com.mitario.managers;

import android.app.Activity;
import android.content.Context;

import de.greenrobot.event.EventBus;
import me.com.mitario.AppConfig;
import me.com.mitario.delivery.events.OrderDeliveryAssignedEvent;
import me.com.mitario.delivery.events.OrderDeliveryStartedEvent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.endpoints.ride.RideEndpoint;
import me.com.mitario.events.ride.CustomerCanceledEvent;
import me.com.mitario.events.ride.RideAssignedEvent;
import me.com.mitario.events.ride.RideStartedEvent;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.models.Ride;

/**
 * Turns the state of a ride or a delivery into the event that opens its screen, and posts it.
 */
public class DeliveryEventFactory {

    /** Assigned and picking up: the assigned screen; on the way: the trip; else the lobby. */
    public static Object createEvent(OrderDelivery delivery) {
        if (delivery == null || delivery.status == null) {
            return new WaitingRideEvent();
        }
        switch (delivery.status) {
            case ACCEPTED:
            case ARRIVEDATPICKUP:
                return new OrderDeliveryAssignedEvent();
            case PICKEDUP:
            case ARRIVEDDESTINATION:
                return new OrderDeliveryStartedEvent();
            case CANCELLED:
                return new CustomerCanceledEvent();
            default:
                return new WaitingRideEvent();
        }
    }

    public static Object eventFor(OrderDelivery delivery) {
        return createEvent(delivery);
    }

    public Object eventFor(Ride ride) {
        if (ride == null || ride.status == null) {
            return new WaitingRideEvent();
        }
        switch (ride.status) {
            case ACCEPTED_BY_DRIVER:
            case PICKUP_PASSENGER:
                return new RideAssignedEvent();
            case IN_RIDE:
            case PENDING_PAYMENT:
                return new RideStartedEvent(ride);
            case CANCELED:
                return new CustomerCanceledEvent();
            default:
                return new WaitingRideEvent();
        }
    }

    public Object createRideEvent(Ride ride) {
        return eventFor(ride);
    }

    public Object getRideEvent(Ride ride) {
        return eventFor(ride);
    }

    public void openRide(Activity activity, Ride ride) {
        EventBus.getDefault().post(eventFor(ride));
    }

    public void dispatchRideState(Activity activity, Ride ride) {
        EventBus.getDefault().post(eventFor(ride));
    }

    public void handle(Activity activity, OrderDelivery delivery) {
        EventBus.getDefault().post(createEvent(delivery));
    }

    /**
     * The server says the driver is busy with a ride: the ride is fetched, made the current one and,
     * when asked, its screen is opened.
     */
    public void handleActiveRide(Context context, final boolean openRide, String rideId, final Runnable onDone,
                                 boolean finishing) {
        if (finishing || rideId == null) {
            return;
        }
        new RideEndpoint().getRide(rideId, result -> {
            if (result.isSuccess() && result.ride != null) {
                AppConfig.getInstance().setCurrentRide(result.ride);
                if (openRide) {
                    EventBus.getDefault().post(eventFor(result.ride));
                }
            }
            if (onDone != null) {
                onDone.run();
            }
        });
    }

    public void showBusyDialog(Activity activity, boolean openRide, String rideId, Runnable onDone, boolean finishing) {
        handleActiveRide(activity, openRide, rideId, onDone, finishing);
    }
}
