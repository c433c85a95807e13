/*
 * Holds a driver's latitude and longitude as strings, copied from OrderDriverPositionData or from
 * a Parcel. Latitude comes before longitude on both write and read.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.delivery.endpoint.data.OrderDriverPositionData;

public class OrderDriverPosition implements Parcelable {
    public String latitude;
    public String longitude;

    public OrderDriverPosition() {
    }

    @Override
    public String toString()
    {
        // Joins the two strings with no separator, so "-23.5" and "-46.6" give "-23.5-46.6". A
        // null field prints as "null".
        return latitude + longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    public OrderDriverPosition(OrderDriverPositionData data) {
        // Null data leaves both coordinates null instead of throwing.
        if (data != null) {
            this.latitude = data.latitude;
            this.longitude = data.longitude;
        }
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    protected OrderDriverPosition(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public static final Creator<OrderDriverPosition> CREATOR = new Creator<OrderDriverPosition>() {
        @Override
        public OrderDriverPosition createFromParcel(Parcel source) {
            return new OrderDriverPosition(source);
        }

        @Override
        public OrderDriverPosition[] newArray(int size) {
            return new OrderDriverPosition[size];
        }
    };
}
