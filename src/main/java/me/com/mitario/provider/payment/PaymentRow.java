/*
 * Holds one payment record as public fields: its ids, method, amounts, taximeter readings,
 * coordinates and sync state. Against a given Ride, it decides whether the payment applies to that
 * ride, is rejected for it, or is still undecided. Each decision checks the server status first;
 * isApplicableTo then checks the cash method, and after that the ride's payment method, the pin
 * and the paid-in-advance flag. The row moves between Android components as a Parcelable, whose
 * write and read sequences must list the fields in the same order.
 */
package me.com.mitario.provider.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import me.com.mitario.models.Ride;

public class PaymentRow implements Parcelable {

    public long dbId;
    public String paymentId;

    public String rideId;
    public String driverId;
    public String customerId;

    public String method;

    public double value;
    public double extraValue;
    public double estimatedValue;
    public double taximeterPrice;
    public double taximeterDuration;
    public double taximeterDistance;
    public double taximeterWaitingTime;

    public String status;
    public double latitude;
    public double longitude;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;

    public int locationElapsedSecs;
    public String pinNumber;

    /**
     * Stored as an int flag; isSyncing treats any non-zero value as syncing.
     */
    public int syncing;
    /**
     * Compared against fixed strings by isFullySynced and isDeletingPayment.
     */
    public String requestStatus;
    public int responseStatusCode;

    public boolean hasInternetConnection;
    public long createdTimestamp;
    public long modifiedTimestamp;
    /**
     * Starts as true for rows built with the no-arg constructor; the Parcel constructor overwrites
     * it with the parceled value.
     */
    public boolean promoValid = true;

    /**
     * Checks run in a fixed order and the first match wins: server status, then the cash method,
     * then the ride's method. Example: status pending, a method isCashPayment rejects, pin 1234,
     * ride method equal to it, ride.distance 0 and paidInAdvance false gives false. The same ride
     * paid in advance gives true, and so does a ride whose method is corporate, whatever its flag.
     */
    public boolean isApplicableTo(Ride ride) {

        // A payment finished on the server is always applicable
        if ("finished".equals(status)) {
            return true;

            // A payment rejected on the server is never applicable
        } else if ("rejected".equals(status)) {
            return false;

        } else if (PaymentContract.PaymentUris.isCashPayment(method)) {
            return true;

        } else if (ride.distance > 0 && value + extraValue > ride.distance) {
            return false;

            // Payment must have a pin number and the same method as the ride
        } else if (!TextUtils.isEmpty(pinNumber) && hasMethod(ride.getPaymentMethodCode())) {

            if ("corporate".equals(ride.getPaymentMethodCode())) {
                return true;

                // Otherwise applicable only if the ride was paid in advance
            } else {
                return ride.paidInAdvance;
            }
        }

        return false;
    }

    public boolean isFullySynced() {
        return "fully_synced".equals(requestStatus);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a row with no method matches a ride with no
     * method code.
     */
    public boolean hasMethod(String method) {
        return TextUtils.equals(this.method, method);
    }

    /**
     * A finished row is always applicable and a rejected one is always rejected, so only other
     * statuses can be undecided. Example: a non-cash row with no pin and requestStatus
     * deleting_payment, whose method matches a ride that is neither corporate nor paid in advance,
     * is neither applicable nor rejected, so it is undecided.
     */
    public boolean isUndecidedFor(Ride ride) {
        return !isApplicableTo(ride) && !isRejectedFor(ride);
    }

    /**
     * Mirrors isApplicableTo with the two status checks reversed and a pending deletion in place
     * of the pin check. It has no cash shortcut, so a cash row counts as rejected only through
     * status rejected or a pending deletion that matches the ride.
     */
    public boolean isRejectedFor(Ride ride) {
        // A payment rejected on the server is rejected
        if ("rejected".equals(status)) {
            return true;

            // A payment finished on the server is not rejected
        } else if ("finished".equals(status)) {
            return false;

        } else if (ride.distance > 0 && value + extraValue > ride.distance) {
            return false;

            // A payment being deleted counts as rejected for a ride with the same method
        } else if (isDeletingPayment() && hasMethod(ride.getPaymentMethodCode())) {

            if ("corporate".equals(ride.getPaymentMethodCode())) {
                return true;

                // Otherwise rejected only if the ride was paid in advance
            } else {
                return ride.paidInAdvance;
            }
        }

        return false;
    }

    public boolean isDeletingPayment() {
        return "deleting_payment".equals(requestStatus);
    }

    public boolean isSyncing() {
        return syncing != 0;
    }

    @Override
    public String toString() {
        // Leaves out estimatedValue and the start and end coordinates.
        return "PaymentRow{" +
                "dbId=" + dbId +
                ", id='" + paymentId + '\'' +
                ", rideId='" + rideId + '\'' +
                ", driverId='" + driverId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", method='" + method + '\'' +
                ", value=" + value +
                ", extraValue=" + extraValue +
                ", status='" + status + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationElapsedSecs=" + locationElapsedSecs +
                ", pinNumber='" + pinNumber + '\'' +
                ", syncing=" + syncing +
                ", requestStatus='" + requestStatus + '\'' +
                ", responseStatusCode=" + responseStatusCode +
                ", taximeterDistance=" + taximeterDistance +
                ", taximeterDuration=" + taximeterDuration +
                ", taximeterWaitingTime=" + taximeterWaitingTime +
                ", taximeterPrice=" + taximeterPrice +
                ", createdTimestamp=" + createdTimestamp +
                ", modifiedTimestamp=" + modifiedTimestamp +
                ", hasInternetConnection=" + hasInternetConnection +
                ", isPromoValid=" + promoValid +
                '}';
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: the Parcel constructor must read it back in exactly
        // this order, or every later field is misread.
        dest.writeLong(this.dbId);
        dest.writeString(this.paymentId);
        dest.writeString(this.rideId);
        dest.writeString(this.driverId);
        dest.writeString(this.customerId);
        dest.writeString(this.method);
        dest.writeDouble(this.value);
        dest.writeDouble(this.extraValue);
        dest.writeDouble(this.estimatedValue);
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
        dest.writeString(this.status);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.locationElapsedSecs);
        dest.writeString(this.pinNumber);
        dest.writeInt(this.syncing);
        dest.writeString(this.requestStatus);
        dest.writeInt(this.responseStatusCode);
        dest.writeDouble(this.taximeterDistance);
        dest.writeDouble(this.taximeterDuration);
        dest.writeDouble(this.taximeterWaitingTime);
        dest.writeDouble(this.taximeterPrice);
        dest.writeLong(this.createdTimestamp);
        dest.writeLong(this.modifiedTimestamp);
        // Booleans travel as one byte, 1 or 0; the constructor maps any non-zero byte back to
        // true.
        dest.writeByte((byte) (hasInternetConnection ? 1 : 0));
        dest.writeByte((byte) (promoValid ? 1 : 0));
    }

    /**
     * Leaves every field at its Java default except promoValid, which starts true.
     */
    public PaymentRow() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go at the same position
     * in both.
     */
    protected PaymentRow(Parcel in) {
        this.dbId = in.readLong();
        this.paymentId = in.readString();
        this.rideId = in.readString();
        this.driverId = in.readString();
        this.customerId = in.readString();
        this.method = in.readString();
        this.value = in.readDouble();
        this.extraValue = in.readDouble();
        this.estimatedValue = in.readDouble();
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.status = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.locationElapsedSecs = in.readInt();
        this.pinNumber = in.readString();
        this.syncing = in.readInt();
        this.requestStatus = in.readString();
        this.responseStatusCode = in.readInt();
        this.taximeterDistance = in.readDouble();
        this.taximeterDuration = in.readDouble();
        this.taximeterWaitingTime = in.readDouble();
        this.taximeterPrice = in.readDouble();
        this.createdTimestamp = in.readLong();
        this.modifiedTimestamp = in.readLong();
        this.hasInternetConnection = in.readByte() != 0;
        this.promoValid = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild rows from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<PaymentRow> CREATOR = new Parcelable.Creator<PaymentRow>() {
        @Override
        public PaymentRow createFromParcel(Parcel source) {
            return new PaymentRow(source);
        }

        @Override
        public PaymentRow[] newArray(int size) {
            return new PaymentRow[size];
        }
    };
}
