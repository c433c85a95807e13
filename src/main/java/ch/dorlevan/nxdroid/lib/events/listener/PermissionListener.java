package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears permissions the library got, and those it asks the app to request.
 */
public interface PermissionListener {
    void onPermissionsGranted(String[] permissions);

    void onPermissionsRequired(String[] permissions);
}
