package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A street address with its coordinates.
 */
public class Address implements Parcelable {

    public String name;
    public String street;
    public String number;
    public String complement;
    public String referencePoint;
    public String neighborhood;
    public String reference;
    public String city;
    public String state;
    public double latitude;
    public double longitude;

    public Address() {
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    protected Address(Parcel in) {
        name = in.readString();
        street = in.readString();
        number = in.readString();
        complement = in.readString();
        referencePoint = in.readString();
        neighborhood = in.readString();
        reference = in.readString();
        city = in.readString();
        state = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(number);
        dest.writeString(complement);
        dest.writeString(referencePoint);
        dest.writeString(neighborhood);
        dest.writeString(reference);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
