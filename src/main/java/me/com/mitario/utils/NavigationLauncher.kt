package me.com.mitario.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import geo.LatLng2
import me.com.mitario.R

/**
 * Helper class to launch different navigation apps via intents.
 *
 * Order of preference:
 * 1. Google Maps
 * 2. Petal Maps
 * 3. Waze
 * 4. Any app that handles geo: URIs (user chooses)
 * 5. Toast error if none available
 */
class NavigationLauncher(private val settingsUtils: SettingsPrefs) {

    /**
     * Try to launch navigation to a provided location using preferred provider.
     * Returns true if an activity was launched, false otherwise.
     */
    fun navigateWithPreferredApp(context: Context, location: LatLng2?, label: String?): Boolean {
        // A preference matching neither provider goes straight to tryNavigate.
        val preferred = settingsUtils.getPreferredMapProvider()
        // If the user explicitly selected waze, try it first
        if (preferred == settingsUtils.wazeProvider) {
            // If the preferred app fails, tryNavigate tries Waze and Google again before the geo
            // intent.
            if (launchWaze(context, location)) return true
        } else if (preferred == settingsUtils.googleProvider) {
            // If preferred is google, try google first
            if (launchGoogleMaps(context, location)) return true
        }
        // Otherwise (no preference) or fallback: try generic
        return tryNavigate(context, location, label)
    }

    /**
     * Navigate to a provided location to a selected application, but falls back
     * to generic geo intent if the application is not installed (or not selected).
     * Returns true if an activity was launched, false otherwise.
     */
    fun navigateTo(context: Context, location: LatLng2?): Boolean {
        return navigateWithPreferredApp(context, location, null)
    }

    /**
     * The order here is Waze, Google, geo, which differs from openNavigationApp.
     */
    private fun tryNavigate(context: Context, location: LatLng2?, label: String?): Boolean {
        // 1. Waze
        if (launchWaze(context, location)) return true
        // 2. Google Maps
        if (launchGoogleMaps(context, location)) return true
        // 3. Any app that handles geo: URIs
        return launchGeoIntent(context, location, label)
    }

    /**
     * Launches waze to define a particular destination.
     *
     * @param context the context used to start the activity
     * @param dest the said destination point placed as intent called
     */
    fun launchWaze(context: Context, dest: LatLng2?): Boolean {
        val wazeIntentUri = if (dest != null) {
            "waze://?ll=${dest.latitude},${dest.longitude}&navigate=yes".toUri()
        } else {
            "waze://?navigate=yes".toUri()
        }

        val intent = Intent(Intent.ACTION_VIEW, wazeIntentUri)
        // resolveActivity is null when nothing handles the intent; checking first keeps
        // startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * Launches google maps to define a particular destination
     *
     * @param context the context used to start the activity
     * @param dest the said destination point placed as intent called
     */
    fun launchGoogleMaps(context: Context, dest: LatLng2?): Boolean {
        val gmapIntentUri = if (dest != null) {
            "google.navigation:q=${dest.latitude},${dest.longitude}&mode=d".toUri()
        } else {
            "google.navigation:mode=d".toUri()
        }

        val intent = Intent(Intent.ACTION_VIEW, gmapIntentUri)
        // The package restriction lets only the Google Maps app resolve this intent.
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * Fallback option for launching any specific app supporting the
     * geo: scheme to define a particular destination through that application
     *
     * @param context the context used to start the activity
     * @param dest the said destination point placed as intent called
     */
    fun launchGeoIntent(context: Context, dest: LatLng2?, label: String?): Boolean {
        // Build geo URI for any map app
        val geoUri = when {
            // A bare "geo:" opens a map app without a target.
            dest == null -> "geo:".toUri()
            // The label goes in parentheses after the coordinates, percent-encoded.
            label == null -> "geo:?q=${dest.latitude},${dest.longitude}".toUri()
            else -> "geo:?q=${dest.latitude},${dest.longitude}(${Uri.encode(label)})".toUri()
        }

        val intent = Intent(Intent.ACTION_VIEW, geoUri)
        return if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * Display a list of supported map applications and allow the user to choose one of them to
     * navigate to the provided coordinate. The list order and set used for selection is:
     *  1) Google Maps
     *  2) Petal Maps
     *  3) Waze
     *  4) Any apps that can handle the geo-location intent
     * If none of the above navigation applications are present, toasts the user.
     *
     * @param context the provided context used in string resources
     * @param location the said destination point placed as intent called
     */
    fun openNavigationApp(context: Context, location: LatLng2?) {

        /*
         * Intent urls for various navigation apps.
         *
         * At the end of this method, separate application options for navigation are used in order to
         * provide every suitable installed application, or system wide application resolver if it's needed.
         *
         * For the petal maps application, intent is called through putting the intent package specifically
         * to open with a certain application
         */
        val navigationIntentUri = buildGeoUri(location).toUri()
        val wazeIntentUri = buildWazeUri(location).toUri()
        val petalIntentUri = buildPetalUri(location).toUri()
        val googleMapIntent = buildGoogleNavUri(location).toUri()

        val wazeIntent = Intent(Intent.ACTION_VIEW, wazeIntentUri)
        wazeIntent.setPackage("com.waze")
        val petalIntent = Intent(Intent.ACTION_VIEW, petalIntentUri)
        petalIntent.setPackage("com.huawei.maps.app")
        val googleIntent = Intent(Intent.ACTION_VIEW, googleMapIntent)
        googleIntent.setPackage("com.google.android.apps.maps")
        // With no package set, every geo: handler is a candidate. The chooser at the launch makes
        // the user pick each time.
        val intent = Intent(Intent.ACTION_VIEW, navigationIntentUri)

        /*
         * Launching one of the application as intent: otherwise launching specific intent based on installed
         * application. This implementation does specific precedence for different intents.
         */
        when {
            // Precedence is Google, petalIntent, wazeIntent, then any geo handler, and a toast if
            // none resolves.
            googleIntent.resolveActivity(context.packageManager) != null -> {
                context.startActivity(googleIntent)
            }

            petalIntent.resolveActivity(context.packageManager) != null -> {
                context.startActivity(petalIntent)
            }

            wazeIntent.resolveActivity(context.packageManager) != null -> {
                context.startActivity(wazeIntent)
            }

            intent.resolveActivity(context.packageManager) != null -> {
                context.startActivity(Intent.createChooser(intent, null))
            }

            else -> {
                // When nothing can handle navigation, the user gets a toast and no exception is
                // raised.
                val str = context.getString(R.string.error_no_navigation_app)
                ToastUtils.showShortToast(context, str)
            }
        }
    }

    /**
     * Build google navigation uri within the constraints and limitation of
     * google maps. This intent is built and returned as URI to be used
     * in starting activities
     *
     * @param location the said destination point placed as intent called
     * @return the uri to for starting maps activity as intent
     */
    private fun buildGoogleNavUri(location: LatLng2?): String {
        // For 1.5, 2.5 this gives "google.navigation:q=1.5,2.5&mode=d"; a null location gives
        // "google.navigation:&mode=d".
        return "google.navigation:" +
                (location?.let { "q=${location.latitude},${location.longitude}" } ?: "") + "&mode=d"
    }

    /**
     * Build generic geo: navigation uri. This intent is built and returned as URI to be used
     * in starting activities
     *
     * @param location the said destination point placed as intent called
     * @return the uri to for starting maps activity as intent
     */
    private fun buildGeoUri(location: LatLng2?): String {
        // Coordinates form the path, as in "geo:1.5,2.5", unlike launchGeoIntent, which uses
        // "?q=".
        return "geo:" +
                (location?.let { "${location.latitude},${location.longitude}" } ?: "")
    }

    /**
     * Build petal Uri within the constraints and limitation of specific map apps
     *
     * @param location the said destination point placed as intent called
     * @return the uri to for starting maps activity as intent
     */
    private fun buildPetalUri(location: LatLng2?): String {
        return "petalmaps://navigation?" +
                (location?.let { "daddr=${location.latitude},${location.longitude}" } ?: "") +
                "&type=drive"
    }

    /**
     * Build waze Uri within the constraints and limitation of specific map apps
     *
     * @param location the said destination point placed as intent called
     * @return the uri to for starting maps activity as intent
     */
    private fun buildWazeUri(location: LatLng2?): String {
        return "waze://" +
                (location?.let { "?ll=${location.latitude},${location.longitude}" } ?: "") +
                "&navigate=yes"
    }

    /**
     * Without a location, each launcher builds its no-destination URI.
     */
    fun navigateDefault(context: Context): Boolean {
        return navigateWithPreferredApp(context, null, null)
    }
}
