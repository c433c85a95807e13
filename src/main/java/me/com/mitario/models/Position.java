/*
 * Coordinate pair mapped to the JSON keys latitude and longitude by Gson annotations and also
 * passed between components as a Parcelable. isValid treats a zero coordinate as unset, and
 * toString gives a fixed-format "lat,lng" string.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Position implements Parcelable {

    private static final int LOCATION_TIMEOUT_MS = 120000;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public Position() { }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isValid() {
        // Either coordinate being exactly 0 makes the position invalid, e.g. (0, 12.5) is
        // rejected.
        return latitude != 0 && longitude != 0;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, e.g. (1.5,
        // -2.25) gives "1.500000,-2.250000".
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // Latitude first; the Parcel constructor reads in this order.
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected Position(Parcel in){

        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        public Position createFromParcel(Parcel in){
            return new Position(in);
        }
        public Position[] newArray(int size){
            return new Position[size];
        }
    };
}
