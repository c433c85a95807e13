/*
 * Describes one product line in a shipment: id, name, sku, quantity, unit price, unit, total and
 * notes. An instance is copied from ShipmentLineItemData or restored from a Parcel, including as
 * an element of ShipmentCrateMapping's typed list.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.delivery.endpoint.data.ShipmentLineItemData;

public class ShipmentLineItem implements Parcelable {
    public long productId;
    public String productName;
    public String sku;
    public double quantity;
    public double unitPrice;
    public String unit;
    /**
     * The total is stored as given and is never computed here from quantity and unit price.
     */
    public double totalPrice;
    public String notes;

    public ShipmentLineItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, since ShipmentCrateMapping's typed
        // list depends on it.
        dest.writeLong(productId);
        dest.writeString(productName);
        dest.writeString(sku);
        dest.writeDouble(quantity);
        dest.writeDouble(unitPrice);
        dest.writeString(unit);
        dest.writeDouble(totalPrice);
        dest.writeString(notes);
    }

    public ShipmentLineItem(ShipmentLineItemData data) {
        // There is no null check here, so null data throws NullPointerException.
        this.productId = data.productId;
        this.productName = data.productName;
        this.sku = data.sku;
        this.quantity = data.quantity;
        this.unitPrice = data.unitPrice;
        this.unit = data.unit;
        this.totalPrice = data.totalPrice;
        this.notes = data.notes;
    }

    protected ShipmentLineItem(Parcel in) {
        // Reads fields back in the order writeToParcel writes them.
        this.productId = in.readLong();
        this.productName = in.readString();
        this.sku = in.readString();
        this.quantity = in.readDouble();
        this.unitPrice = in.readDouble();
        this.unit = in.readString();
        this.totalPrice = in.readDouble();
        this.notes = in.readString();
    }

    public static final Creator<ShipmentLineItem> CREATOR = new Creator<ShipmentLineItem>() {
        @Override
        public ShipmentLineItem createFromParcel(Parcel source) {
            return new ShipmentLineItem(source);
        }

        @Override
        public ShipmentLineItem[] newArray(int size) {
            return new ShipmentLineItem[size];
        }
    };
}
