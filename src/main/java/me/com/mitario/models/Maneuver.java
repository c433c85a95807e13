package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of an estimated route: where it starts, its length and its travel time.
 */
public class Maneuver implements Parcelable {

    public GeoLocation geoLocation;
    public int length;
    public int travelTime;

    public Maneuver() {
    }

    protected Maneuver(Parcel in) {
        geoLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        length = in.readInt();
        travelTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(geoLocation, flags);
        dest.writeInt(length);
        dest.writeInt(travelTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Maneuver> CREATOR = new Creator<Maneuver>() {
        @Override
        public Maneuver createFromParcel(Parcel in) {
            return new Maneuver(in);
        }

        @Override
        public Maneuver[] newArray(int size) {
            return new Maneuver[size];
        }
    };
}
