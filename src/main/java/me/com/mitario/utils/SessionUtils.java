package me.com.mitario.utils;

import me.com.mitario.data.datasource.local.DriverSessionState;

/**
 * The driver's session as the app holds it (DriverSessionState).
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /** Forgets the session the server no longer accepts: its token, driver and area. */
    public static void clear() {
        DriverSessionState.INSTANCE.setDriverSessionResponse(null);
        DriverSessionState.INSTANCE.setDriverSessionMinimal(null);
        DriverSessionState.INSTANCE.setArea(null);
    }
}
