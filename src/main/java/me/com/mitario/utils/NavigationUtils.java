package me.com.mitario.utils;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import geo.LatLng2;
import me.com.mitario.di.AppModule;

/**
 * The older screens' navigation calls, on NavigationLauncher with the map app the driver chose in
 * the settings.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    private static NavigationLauncher launcher(Context context) {
        return new NavigationLauncher(new SettingsPrefs(new PreferenceStore(
                AppModule.INSTANCE.provideSharedPreferences(context.getApplicationContext()), new Gson())));
    }

    /** True when an app took the navigation to destination. */
    public static boolean navigateTo(Context context, LatLng destination, String label) {
        return launcher(context).navigateWithPreferredApp(context,
                new LatLng2(destination.latitude, destination.longitude), label);
    }

    /** Opens the preferred navigation app without a destination; true when one opened. */
    public static boolean openNavigationApp(Context context) {
        return launcher(context).navigateDefault(context);
    }

    /** Lets the driver pick a navigation app; a toast when there is none. */
    public static void openNavigation(Context context) {
        launcher(context).openNavigationApp(context, null);
    }
}
