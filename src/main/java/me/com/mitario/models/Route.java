/*
 * Holds a route's travel time in seconds, its length in metres and its LatLng points, built from
 * EasyLocusDirectionData or a Parcel. It converts to RouteV2 and formats distance and time as
 * display text, loading the distance wording from the app's string resources.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.endpoints.easylocus.EasyLocusDirectionData;

public class Route implements Parcelable {

    public int travelTime;
    public int travelLength;
    public List<LatLng> coordinates;

    public Route() {
    }

    /**
     * Integer division drops leftover seconds, and results below one minute become 1. For example,
     * 150 s gives "2", and 30 s or 0 s gives "1".
     */
    public static String formatMinutes(int travelTimeInSeconds) {
        int minutes = travelTimeInSeconds / 60;
        if (minutes < 1) {
            minutes = 1;
        }
        return String.valueOf(minutes);
    }

    /**
     * Distance and duration are copied only when coordinates exist; with null coordinates the
     * result keeps 0, 0 and null coordinates.
     */
    public RouteV2 toRouteV2() {
        RouteV2 routeV2 = new RouteV2();
        if (coordinates != null) {
            routeV2.distance = travelLength;
            routeV2.duration = travelTime;

            List<Position> coordinatesV2 = new ArrayList<>();
            for (int i = 0; i < coordinates.size(); i++) {
                LatLng latLng = coordinates.get(i);
                coordinatesV2.add(new Position(latLng.latitude, latLng.longitude));
            }
            routeV2.coordinates = coordinatesV2;
        }
        return routeV2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.travelTime);
        dest.writeInt(this.travelLength);
        // The Parcel constructor reads these three values back in this order.
        dest.writeTypedList(coordinates);
    }

    /**
     * A null coordinate list from the source becomes an empty list rather than null.
     */
    public Route(EasyLocusDirectionData data) {
        this.travelLength = data.travelLength;
        this.travelTime = data.travelTime;

        this.coordinates = new ArrayList<>();
        if (data.coordinates != null) {
            for (EasyLocusDirectionData.EasyLocusCoordinates coordinates : data.coordinates) {
                this.coordinates.add(new LatLng(coordinates.latitude, coordinates.longitude));
            }
        }
    }

    protected Route(Parcel in) {
        this.travelTime = in.readInt();
        this.travelLength = in.readInt();
        this.coordinates = in.createTypedArrayList(LatLng.CREATOR);
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    /**
     * The cut-off is strictly above 1000, so 1000 shows as metres and 1500 as "1.5" km, formatted
     * with the default locale's decimal separator. It needs the EasyApp instance to load the
     * strings.
     */
    public String formatDistance() {
        if (travelLength > 1000) {
            String value = String.format(Locale.getDefault(), "%1.1f", travelLength / 1000f);
            return String.format(EasyApp.getInstance().getApplicationContext().getString(R.string.distance_km), value);
        }

        String value = String.format(Locale.getDefault(), "%d", travelLength);
        return String.format(EasyApp.getInstance().getApplicationContext().getString(R.string.distance_m), value);
    }

    public String formatTravelTime() {
        return formatMinutes(travelTime);
    }
}
