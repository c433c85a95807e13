package me.com.mitario.managers;

import de.greenrobot.event.EventBus;
import me.com.mitario.AppConfig;
import me.com.mitario.data.datasource.local.DriverSessionState;
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.driver.DriverInfoResult;
import me.com.mitario.events.driver.DriverUpdateEvent;
import me.com.mitario.models.Driver;
import me.com.mitario.utils.ErrorReporter;

/**
 * The signed-in driver of the older screens and services: the driver the server last sent and the
 * session token, which is the one the current session holds (DriverSessionState).
 */
public final class DriverManager {

    private static final DriverManager instance = new DriverManager();

    private Driver driver;

    private DriverManager() {
    }

    public static DriverManager getInstance() {
        return instance;
    }

    public Driver getDriver() {
        return driver;
    }

    public Driver getCurrentDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    /** The signed-in driver as a newly cached session tells it; the screens fetch the rest (GET /driver/{id}). */
    public void onSessionCached(DriverSessionResponseEntity session) {
        Driver signedIn = new Driver();
        signedIn.id = session.getDriverId();
        signedIn.name = session.getDriverName();
        signedIn.status = session.getStatus();
        signedIn.ratingAverage = session.getRatingAverage();
        signedIn.minimumAllowedRating = session.getMinimumAllowedRating();
        signedIn.isIncentivesEnabled = session.isIncentivesEnabled();
        signedIn.isProfileEnabled = session.isProfileEnabled();
        driver = signedIn;
    }

    public void setProfilePictureUrl(String url) {
        if (driver != null) {
            driver.photo = url;
        }
    }

    /**
     * Keeps the given driver when there is one; returns the driver now held. The driver API's
     * answer has no incentives flag, so the new driver keeps the held one's (the session's).
     */
    public Driver updateDriver(Driver newDriver) {
        if (newDriver != null) {
            if (driver != null) {
                newDriver.isIncentivesEnabled = driver.isIncentivesEnabled;
            }
            driver = newDriver;
        }
        return driver;
    }

    public Driver updateDriver(DriverInfoResult result) {
        return updateDriver(result != null ? result.driver : null);
    }

    public void resetDriver() {
        driver = null;
    }

    /** Fetches the driver from the server and hands the answer on after keeping it. */
    public void fetchDriverInfo(EndpointCallback<DriverInfoResult> callback) {
        new DriverEndpoint().retrieveDriver(result -> {
            updateDriver(result);
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    /** Fetches the driver, then tells the screens to redraw it (DriverUpdateEvent). */
    public void refresh() {
        fetchDriverInfo(result -> EventBus.getDefault().post(new DriverUpdateEvent()));
    }

    public void refreshDriver() {
        refresh();
    }

    public void loadDriver() {
        refresh();
    }

    public void handleMissingDriver() {
        ErrorReporter.create("Driver is missing").send();
        logout();
    }

    public String getToken() {
        DriverSessionResponseEntity session = DriverSessionState.INSTANCE.getDriverSessionResponse();
        return session != null ? session.getSessionToken() : null;
    }

    public String getEtToken() {
        return getToken();
    }

    public String getAccessToken() {
        return getToken();
    }

    public boolean isLoggedIn() {
        return getToken() != null;
    }

    public void clearToken() {
        DriverSessionResponseEntity session = DriverSessionState.INSTANCE.getDriverSessionResponse();
        if (session != null) {
            session.setSessionToken(null);
        }
    }

    /** The delivery order the driver accepted and is working on. */
    public OrderDelivery getAcceptedOrder() {
        return AppConfig.getInstance().getCurrentDelivery();
    }

    public void logout() {
        clearToken();
        driver = null;
    }
}
