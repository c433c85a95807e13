package me.com.mitario;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.ProcessLifecycleOwner;

import me.com.mitario.location.LocationTrackingService;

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
    private ServiceConnection locationConnection;

    public EasyApp() {
        instance = this;
    }

    /** Lets ApplicationObserver report the process's lifecycle (isActiveState, isPaused). */
    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
    }

    public static EasyApp getInstance() {
        return instance;
    }

    /** Binds the older location tracking service to the application, once, for the older screens. */
    public void initServices() {
        if (locationConnection != null) return;
        locationConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, LocationTrackingService.class), locationConnection, BIND_AUTO_CREATE);
    }

    public void unbindLocationService() {
        if (locationConnection != null) {
            unbindService(locationConnection);
            locationConnection = null;
        }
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
