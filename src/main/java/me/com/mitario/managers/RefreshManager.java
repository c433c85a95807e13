package me.com.mitario.managers;

/**
 * Asks the screens for a fresh driver state: the driver is fetched again and DriverUpdateEvent
 * tells the screens to redraw.
 */
public class RefreshManager {

    private static final RefreshManager instance = new RefreshManager();

    public static RefreshManager getInstance() {
        return instance;
    }

    public void refresh() {
        DriverManager.getInstance().refresh();
    }
}
