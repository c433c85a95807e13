package me.com.mitario.tracking.ads;

import android.content.Context;

import me.com.mitario.EasyApp;
import me.com.mitario.utils.PreferenceStore;

/**
 * The device's advertising id for the session requests: the one the app's start fetched and
 * stored (DriverApplication.initAdvertisingID). Until it has arrived (or when Play services can't
 * give one) it is null.
 */
public final class AdvertisingIdProvider {

    private AdvertisingIdProvider() {
    }

    public static String getAdvertisingId() {
        String id = EasyApp.getInstance().getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(PreferenceStore.ADVERTISING_ID_KEY, null);
        return id == null || id.isEmpty() ? null : id;
    }
}
