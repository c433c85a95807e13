/*
 * Records one named order event with a long timestamp, copied from OrderEventData or from a
 * Parcel. The name is written before the timestamp, and the reads follow that order.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.delivery.endpoint.data.OrderEventData;

public class OrderEventHistory implements Parcelable {
    public String eventName;
    public long timestamp;

    public OrderEventHistory() {
    }

    @Override
    public String toString()
    {
        // A long plus a String is string concatenation, so 42 and "ACCEPTED" give "42ACCEPTED".
        return timestamp + eventName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        dest.writeLong(timestamp);
    }

    public OrderEventHistory(OrderEventData data) {
        // There is no null check here, so null data throws NullPointerException.
        this.eventName = data.eventName;
        this.timestamp = data.timestamp;
    }

    protected OrderEventHistory(Parcel in) {
        this.eventName = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Creator<OrderEventHistory> CREATOR = new Creator<OrderEventHistory>() {
        @Override
        public OrderEventHistory createFromParcel(Parcel source) {
            return new OrderEventHistory(source);
        }

        @Override
        public OrderEventHistory[] newArray(int size) {
            return new OrderEventHistory[size];
        }
    };
}
