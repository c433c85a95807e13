package me.com.mitario.rules;

import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Driver;

/**
 * Rules for the driver's position fixes.
 */
public final class LocationRules {

    private LocationRules() {
    }

    /**
     * A mocked fix is accepted only for a driver the server allows fake GPS; with no driver
     * loaded it is not.
     */
    public static boolean isMockLocationAllowed() {
        Driver driver = DriverManager.getInstance().getDriver();
        return driver != null && driver.isFakeGpsEnabled;
    }
}
