/*
 * Base class for driver API endpoints that adds one set of headers to every request it prepares.
 * Both prepare methods build the request through the parent class. They then attach a fixed user
 * agent, the driver token when one exists, the last known location with a 12-character geohash,
 * the area code, the locale and device details. The two-argument form differs only in that it
 * appends the parameter to the suffix before the parent builds the request.
 */
package me.com.mitario.endpoints;

import android.location.Location;
import android.os.Build;

import ch.hsr.geohash.GeoHash;

import java.util.Locale;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.BaseEndpoint;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.DriverManager;

public abstract class AbstractDriverAPIEndpoint extends BaseEndpoint {

    /**
     * Default constructor. Initializes common properties.
     */
    public AbstractDriverAPIEndpoint() {
        super(EasyApp.getInstance(), 1);
    }

    @Override
    public ApiRequest prepare(String suffix) {
        final ApiRequest request = super.prepare(suffix);

        request.addHeader("User-Agent", "EDAM-20.0.6");

        // When no token is set, the header is left out rather than sent empty.
        if (DriverManager.getInstance().getEtToken() != null) {
            request.addHeader("X-ET", DriverManager.getInstance().getEtToken());
        }

        // Location headers are sent only when a fix exists; without one, the request still carries
        // the area, locale and device headers.
        Location location = LocationTrackingService.getLastLocation();
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            request.addHeader("X-TIMESTAMP", location.getTime());
            request.addHeader("X-LAT", lat);
            request.addHeader("X-LNG", lng);
            // A 12-character geohash narrows the cell to a few centimetres, so it carries about
            // the same precision as the raw coordinates.
            request.addHeader("X-GEOHASH", GeoHash.geoHashStringWithCharacterPrecision(lat, lng, 12));
            request.addHeader("X-SPEED", location.getSpeed());
            request.addHeader("X-BEARING", location.getBearing());
            request.addHeader("X-ACCURACY", location.getAccuracy());
        }
        request.addHeader("X-AREA", AppConfig.ServiceLocator().getAreaCode());
        request.addHeader("X-LANG", Locale.getDefault().toString());
        // Sends the numeric API level, for example 29, rather than a version name.
        request.addHeader("X-OS", Build.VERSION.SDK_INT);
        request.addHeader("X-VENDOR", Build.MANUFACTURER);
        request.addHeader("X-MODEL", Build.MODEL);

        return request;
    }

    public ApiRequest prepare(String suffix, String parameter) {
        // Joins the two strings with no separator, so prepare("orders/", "42") asks the parent for
        // "orders/42"; the caller must supply any slash.
        final ApiRequest request = super.prepare(suffix + parameter);

        request.addHeader("User-Agent", "EDAM-20.0.6");

        // Repeats the header list of prepare(String); a change to one list has to be made in both
        // to keep requests consistent.
        if (DriverManager.getInstance().getEtToken() != null) {
            request.addHeader("X-ET", DriverManager.getInstance().getEtToken());
        }

        Location location = LocationTrackingService.getLastLocation();
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            request.addHeader("X-TIMESTAMP", location.getTime());
            request.addHeader("X-LAT", lat);
            request.addHeader("X-LNG", lng);
            request.addHeader("X-GEOHASH", GeoHash.geoHashStringWithCharacterPrecision(lat, lng, 12));
            request.addHeader("X-SPEED", location.getSpeed());
            request.addHeader("X-BEARING", location.getBearing());
            request.addHeader("X-ACCURACY", location.getAccuracy());
        }
        request.addHeader("X-AREA", AppConfig.ServiceLocator().getAreaCode());
        request.addHeader("X-LANG", Locale.getDefault().toString());
        request.addHeader("X-OS", Build.VERSION.SDK_INT);
        request.addHeader("X-VENDOR", Build.MANUFACTURER);
        request.addHeader("X-MODEL", Build.MODEL);

        return request;
    }
}
