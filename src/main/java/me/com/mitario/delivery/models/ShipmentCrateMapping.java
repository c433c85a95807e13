/*
 * Holds a crate's id, code, label, barcode and weight together with its line items. An instance is
 * built from CrateMappingData or restored from a Parcel. In the parcel the line items follow the
 * scalar fields as a typed list of ShipmentLineItem.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.delivery.endpoint.data.CrateMappingData;

public class ShipmentCrateMapping implements Parcelable {
    public long crateId;
    public String crateCode;
    public String label;
    public String barcode;
    public double weight;
    /**
     * Starts as an empty list so readTypedList has a list to fill. The data constructor leaves it
     * empty, so callers add the items themselves.
     */
    public List<ShipmentLineItem> lineItems = new ArrayList<>();

    public ShipmentCrateMapping() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(crateId);
        dest.writeString(crateCode);
        dest.writeString(label);
        dest.writeString(barcode);
        dest.writeDouble(weight);
        // Each item is written through ShipmentLineItem.writeToParcel. The read side uses
        // ShipmentLineItem.CREATOR in the same position.
        dest.writeTypedList(lineItems);
    }

    public ShipmentCrateMapping(CrateMappingData data) {
        // There is no null check here, so null data throws NullPointerException.
        this.crateId = data.crateId;
        this.crateCode = data.crateCode;
        this.label = data.label;
        this.barcode = data.barcode;
        this.weight = data.weight;
    }

    protected ShipmentCrateMapping(Parcel in) {
        this.crateId = in.readLong();
        this.crateCode = in.readString();
        this.label = in.readString();
        this.barcode = in.readString();
        this.weight = in.readDouble();
        // Fills the existing lineItems list using ShipmentLineItem.CREATOR after the scalar
        // fields, matching the write order.
        in.readTypedList(this.lineItems, ShipmentLineItem.CREATOR);
    }

    public static final Creator<ShipmentCrateMapping> CREATOR = new Creator<ShipmentCrateMapping>() {
        @Override
        public ShipmentCrateMapping createFromParcel(Parcel source) {
            return new ShipmentCrateMapping(source);
        }

        @Override
        public ShipmentCrateMapping[] newArray(int size) {
            return new ShipmentCrateMapping[size];
        }
    };
}
