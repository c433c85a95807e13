/*
 * Holds a route's duration in seconds, distance in metres and Position points, mapped by Gson
 * through the SerializedName keys and passed as a Parcelable. toLatLngs converts the points to
 * Maps LatLng values, and the format methods build display text.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.com.mitario.endpoints.easylocus.EasyLocusDirectionData;

public class RouteV2 implements Parcelable {

    @SerializedName("duration")
    public int duration;
    @SerializedName("distance")
    public int distance;
    @SerializedName("coordinates")
    public List<Position> coordinates;

    public RouteV2() {
    }

    /**
     * Same rule as Route.formatMinutes: 150 s gives "2", and anything under 60 s gives "1".
     */
    public static String formatMinutes(int travelTimeInSeconds) {
        int minutes = travelTimeInSeconds / 60;
        if (minutes < 1) {
            minutes = 1;
        }
        return String.valueOf(minutes);
    }

    /**
     * Keeps the order of coordinates, producing one LatLng per Position.
     */
    public ArrayList<LatLng> toLatLngs() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (Position position : coordinates) {
            LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
            latLngs.add(latLng);
        }
        return latLngs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.duration);
        dest.writeInt(this.distance);
        dest.writeTypedList(this.coordinates);
    }

    /**
     * Maps travelLength to distance and travelTime to duration.
     */
    public RouteV2(EasyLocusDirectionData data) {
        this.distance = data.travelLength;
        this.duration = data.travelTime;

        this.coordinates = new ArrayList<>();
        for (EasyLocusDirectionData.EasyLocusCoordinates coordinates : data.coordinates) {
            this.coordinates.add(new Position(coordinates.latitude, coordinates.longitude));
        }
    }

    /**
     * Reads duration, distance and coordinates in the order writeToParcel writes them.
     */
    protected RouteV2(Parcel in) {
        this.duration = in.readInt();
        this.distance = in.readInt();
        this.coordinates = in.createTypedArrayList(Position.CREATOR);
    }

    public static final Creator<RouteV2> CREATOR = new Creator<RouteV2>() {
        @Override
        public RouteV2 createFromParcel(Parcel source) {
            return new RouteV2(source);
        }

        @Override
        public RouteV2[] newArray(int size) {
            return new RouteV2[size];
        }
    };

    /**
     * Above 1000 the distance shows in kilometres with one decimal, so 1500 gives "1.5 km", while
     * 1000 shows as "1000 m". The units are fixed text here, unlike Route's string resources.
     */
    public String formatDistance() {
        return distance > 1000 ?
            String.format(Locale.getDefault(), "%1.1f km", distance / 1000f) :
            String.format(Locale.getDefault(), "%d m", distance);
    }

    public String formatDuration() {
        return formatMinutes(duration);
    }
}
