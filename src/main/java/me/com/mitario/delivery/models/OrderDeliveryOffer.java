/*
 * Holds one delivery offer: its start and end coordinates, fare, address, note, distance,
 * duration, auto-accept flag and price range. An instance is built from a DeliveryOfferData
 * response or restored from a Parcel. The data constructor turns kilometres into metres and
 * minutes into seconds, and the text getters turn those back into display strings. writeToParcel
 * and the Parcel constructor must keep the same field order, because Parcel values are read back
 * by position.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import me.com.mitario.delivery.endpoint.data.PurchaseRange;
import me.com.mitario.delivery.endpoint.data.DeliveryOfferData;

public class OrderDeliveryOffer implements Parcelable {
    public String orderNumber = "";
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public double fare;
    public String address;
    public String note;
    /**
     * -1 means not set. In that case getDistanceText gives "-1 m", and getDurationText gives "0
     * min" because -1 / 60 truncates to 0.
     */
    public int distanceMeters = -1;
    public int durationSeconds = -1;
    public boolean autoAccept;
    public PurchaseRange priceRange;

    public LatLng getDestinationLatLng() {
        // A destination of exactly 0,0 counts as absent and gives null, so callers must check for
        // null.
        return endLatitude == 0 && endLongitude == 0 ? null
                : new LatLng(endLatitude, endLongitude);
    }

    public String getDistanceText() {
        // The test is strictly greater than, so 1000 gives "1000 m" and 1500 gives "1.5 km". The
        // default locale may print the decimal separator as a comma.
        return distanceMeters > 1000
                ? String.format(Locale.getDefault(), "%1.1f km", distanceMeters / 1000f)
                : String.format(Locale.getDefault(), "%d m", distanceMeters);
    }

    public String getDurationText() {
        // Integer division truncates at each step: 3725 s gives 62 min, which splits into 1 h and
        // 2 min, shown as "1 h 2 min". 90 s gives "1 min".
        int minutes = durationSeconds / 60;
        int hours = minutes / 60;
        minutes = minutes - (hours * 60);
        return hours > 0
                ? String.format(Locale.getDefault(), "%d h %d min", hours, minutes)
                : String.format(Locale.getDefault(), "%d min", minutes);
    }

    public LatLng getOriginLatLng() {
        // Like the destination, an origin of exactly 0,0 gives null.
        return startLatitude == 0 && startLongitude == 0 ? null
                : new LatLng(startLatitude, startLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor.
        dest.writeString(this.orderNumber);
        dest.writeString(this.address);
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
        dest.writeDouble(this.fare);
        dest.writeString(this.note);
        dest.writeInt(this.distanceMeters);
        dest.writeInt(this.durationSeconds);
        // The boolean is stored as a byte, and any nonzero byte reads back as true.
        dest.writeByte(this.autoAccept ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.priceRange, flags);
    }

    public OrderDeliveryOffer() {
    }

    public OrderDeliveryOffer(DeliveryOfferData data)
    {
        this.orderNumber = data.orderNumber;
        this.address = data.address;
        this.startLatitude = data.startLatitude;
        this.startLongitude = data.startLongitude;
        this.note = data.note;
        this.endLatitude = data.endLatitude;
        this.endLongitude = data.endLongitude;
        this.fare = data.fare;
        // The cast truncates toward zero, so 1.25 km becomes 1250 and 2.0004 km becomes 2000.
        this.distanceMeters = (int) (data.distanceKm * 1000);
        // 15 minutes becomes 900 seconds.
        this.durationSeconds = data.durationMinutes * 60;
        this.autoAccept = data.autoAccept;
        this.priceRange = data.priceRange;
    }

    protected OrderDeliveryOffer(Parcel in) {
        this.orderNumber = in.readString();
        this.address = in.readString();
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.fare = in.readDouble();
        this.note = in.readString();
        this.distanceMeters = in.readInt();
        this.durationSeconds = in.readInt();
        this.autoAccept = in.readByte() != 0;
        // PurchaseRange's class loader is passed so the nested parcelable's Creator can be found.
        this.priceRange = in.readParcelable(PurchaseRange.class.getClassLoader());
    }

    public static final Creator<OrderDeliveryOffer> CREATOR = new Creator<OrderDeliveryOffer>() {
        @Override
        public OrderDeliveryOffer createFromParcel(Parcel source) {
            return new OrderDeliveryOffer(source);
        }

        @Override
        public OrderDeliveryOffer[] newArray(int size) {
            return new OrderDeliveryOffer[size];
        }
    };
}
