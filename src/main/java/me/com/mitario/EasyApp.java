package me.com.mitario;

import android.app.Application;

/**
 * The application class that the older screens and services reach through getInstance() or by
 * casting getApplication(). The program's application class extends it.
 */
public class EasyApp extends Application {

    private static EasyApp instance;

    public boolean trackingEnabled;
    public int gpsStatus;
    public boolean connected;

    private AppComponent appComponent;

    public EasyApp() {
        instance = this;
    }

    public static EasyApp getInstance() {
        return instance;
    }

    /** Where the app's process is in its lifecycle, as ApplicationObserver reports it. */
    private enum State { NEUTRAL, RESERVED, ACTIVE, PAUSED }

    private State state = State.NEUTRAL;

    public void onReserved() {
        state = State.RESERVED;
    }

    public void setNeutralState() {
        state = State.NEUTRAL;
    }

    public void setPausedState() {
        state = State.PAUSED;
    }

    public void setActiveState() {
        state = State.ACTIVE;
    }

    public boolean isActiveState() {
        return state == State.ACTIVE;
    }

    public boolean isPaused() {
        return state == State.PAUSED;
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent(this);
        }
        return appComponent;
    }
}
