/*
 * Holds the driver and vehicle details for an order plus a nested OrderDriverPosition. An instance
 * is copied from OrderDriverData or restored from a Parcel. The writes in writeToParcel and the
 * reads in the Parcel constructor use the same field order, which must stay aligned.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.delivery.endpoint.data.OrderDriverData;

public class OrderDriver implements Parcelable {
    public String driverName;
    public String vehiclePlate;
    public String vehicleModel;
    public String photoUrl;
    public String phoneNumber;
    public OrderDriverPosition position;

    public OrderDriver() {
    }

    @Override
    public String toString()
    {
        // Returns only the name, which may be null.
        return driverName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverName);
        dest.writeString(vehiclePlate);
        dest.writeString(vehicleModel);
        dest.writeString(photoUrl);
        dest.writeString(phoneNumber);
        // The position is written as a nested parcelable and is null when the no-argument
        // constructor was used.
        dest.writeParcelable(position, flags);
    }

    public OrderDriver(OrderDriverData data) {
        // Null data leaves every field null instead of throwing.
        if (data != null) {
            this.driverName = data.driverName;
            this.vehiclePlate = data.vehiclePlate;
            this.vehicleModel = data.vehicleModel;
            this.photoUrl = data.photoUrl;
            this.phoneNumber = data.phoneNumber;
            // A position object is created even when data.position is null. OrderDriverPosition
            // accepts null data and then leaves its coordinates null.
            this.position = new OrderDriverPosition(data.position);
        }
    }

    protected OrderDriver(Parcel in) {
        this.driverName = in.readString();
        this.vehiclePlate = in.readString();
        this.vehicleModel = in.readString();
        this.photoUrl = in.readString();
        this.phoneNumber = in.readString();
        // OrderDriverPosition's class loader lets the nested Creator be found.
        this.position = in.readParcelable(OrderDriverPosition.class.getClassLoader());
    }

    public static final Creator<OrderDriver> CREATOR = new Creator<OrderDriver>() {
        @Override
        public OrderDriver createFromParcel(Parcel source) {
            return new OrderDriver(source);
        }

        @Override
        public OrderDriver[] newArray(int size) {
            return new OrderDriver[size];
        }
    };
}
