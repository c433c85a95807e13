/*
 * Holds an order's payment: amount, tip, commission, total and balance as doubles, and type,
 * status, receipt id, description and reference as strings. An instance is copied from
 * OrderPaymentData or restored from a Parcel. The doubles and strings are interleaved in the
 * parcel, and the Parcel constructor must read them in exactly the order writeToParcel writes
 * them.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.delivery.endpoint.data.OrderPaymentData;

public class OrderPayment implements Parcelable {
    public double amount;
    public double tip;
    public String paymentType;
    public String paymentStatus;
    public String receiptId;
    public double commission;
    public double total;
    public double balance;
    public String description;
    public String reference;

    public OrderPayment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is double, double, three strings, three doubles, two strings. Any change
        // must be made in the Parcel constructor too.
        dest.writeDouble(amount);
        dest.writeDouble(tip);
        dest.writeString(paymentType);
        dest.writeString(paymentStatus);
        dest.writeString(receiptId);
        dest.writeDouble(commission);
        dest.writeDouble(total);
        dest.writeDouble(balance);
        dest.writeString(description);
        dest.writeString(reference);
    }

    public OrderPayment(OrderPaymentData data) {
        // Null data leaves the numbers at 0.0 and the strings null.
        if (data != null) {
            this.amount = data.amount;
            this.tip = data.tip;
            this.paymentType = data.paymentType;
            this.paymentStatus = data.paymentStatus;
            this.receiptId = data.receiptId;
            this.commission = data.commission;
            this.total = data.total;
            this.balance = data.balance;
            this.description = data.description;
            this.reference = data.reference;
        }
    }

    protected OrderPayment(Parcel in) {
        // Reading a string where a double was written would misalign every field after it, so this
        // order mirrors writeToParcel exactly.
        this.amount = in.readDouble();
        this.tip = in.readDouble();
        this.paymentType = in.readString();
        this.paymentStatus = in.readString();
        this.receiptId = in.readString();
        this.commission = in.readDouble();
        this.total = in.readDouble();
        this.balance = in.readDouble();
        this.description = in.readString();
        this.reference = in.readString();
    }

    public static final Creator<OrderPayment> CREATOR = new Creator<OrderPayment>() {
        @Override
        public OrderPayment createFromParcel(Parcel source) {
            return new OrderPayment(source);
        }

        @Override
        public OrderPayment[] newArray(int size) {
            return new OrderPayment[size];
        }
    };
}
