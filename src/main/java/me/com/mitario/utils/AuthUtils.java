package me.com.mitario.utils;

import android.content.Context;

import me.com.mitario.data.datasource.local.DriverSessionState;
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity;

/**
 * Credentials for the map services (directions): the session's map token, as the app's
 * repositories send it in the Authorization header.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    /** The token of the signed-in session, or null when no session is held. */
    public static String authorizationHeader(Context context) {
        DriverSessionResponseEntity session = DriverSessionState.INSTANCE.getDriverSessionResponse();
        return session != null ? session.getEasyLocusToken() : null;
    }
}
