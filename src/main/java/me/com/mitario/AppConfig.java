package me.com.mitario;

import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.models.Area;
import me.com.mitario.models.Ride;

/**
 * The state that the older screens and services share: the driver's area, ride and delivery.
 * getInstance(), ServiceLocator() and getServiceLocator() all return the one instance.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private Area currentArea;
    private Ride currentRide;
    private OrderDelivery currentDelivery;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public static AppConfig ServiceLocator() {
        return instance;
    }

    public static AppConfig getServiceLocator() {
        return instance;
    }

    public Area getCurrentArea() {
        return currentArea;
    }

    /** The session's area: the country and settings the driver works under. */
    public Area getCurrentSession() {
        return currentArea;
    }

    public Ride getCurrentRide() {
        return currentRide;
    }

    public void setCurrentRide(Ride ride) {
        currentRide = ride;
    }

    public OrderDelivery getCurrentDelivery() {
        return currentDelivery;
    }
}
