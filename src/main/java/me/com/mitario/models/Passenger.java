package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger of a ride.
 */
public class Passenger implements Parcelable {

    public String id;
    public String name;
    public String phone;
    public String pin;
    public String paymentType;
    public String destinationAddress;
    public boolean active;
    public boolean flagged;
    public double destinationLatitude;
    public double destinationLongitude;

    public Passenger() {
    }

    protected Passenger(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        pin = in.readString();
        paymentType = in.readString();
        destinationAddress = in.readString();
        active = in.readByte() != 0;
        flagged = in.readByte() != 0;
        destinationLatitude = in.readDouble();
        destinationLongitude = in.readDouble();
    }

    /** 0,0 means the passenger gave no destination point. */
    public boolean hasDestinationCoordinates() {
        return destinationLatitude != 0 || destinationLongitude != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(pin);
        dest.writeString(paymentType);
        dest.writeString(destinationAddress);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeDouble(destinationLatitude);
        dest.writeDouble(destinationLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel in) {
            return new Passenger(in);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
