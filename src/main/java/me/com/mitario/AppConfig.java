package me.com.mitario;

import me.com.mitario.models.Area;

/**
 * The state that the older screens and services share: the driver's area, ride and delivery.
 * getInstance(), ServiceLocator() and getServiceLocator() all return the one instance.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private Area currentArea;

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
}
