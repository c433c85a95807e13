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

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent(this);
        }
        return appComponent;
    }
}
