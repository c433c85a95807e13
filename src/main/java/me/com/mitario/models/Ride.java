/*
 * Holds one ride's addresses, passengers, status, and payment and fare settings, and passes them
 * between Android components as a Parcelable. The fare helpers build on each other. discountFor
 * runs the price through evaluateFormula, hands the result to computeDiscount and caps the
 * discount at that result. priceAfterDiscount applies computeDiscount to the raw price and floors
 * the result at zero. Both apply a discount only when discountValue is positive and the code from
 * getPaymentMethodCode matches the caller's code. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.com.mitario.utils.FareFormulas;
import net.objecthunter.exp4j.Expression;

public class Ride implements Parcelable {

    public String name = "";
    public Address origin;
    public Address destination;
    public Passenger passenger;
    public String note;
    public long rideId;
    public RideStatus status;
    public TaximeterParams taximeterParams;
    /**
     * Expression that evaluateFormula applies to a price; when this is null or empty, the price
     * passes through unchanged.
     */
    public String formula;
    public boolean paidInAdvance = false;
    public double distance = -1;
    public double toll;
    public double surcharge = 0;
    public boolean prepaid = false;
    /**
     * Read as a percentage when discountType is PERCENT and as an amount otherwise; zero or less
     * turns discounts off through hasDiscountFor.
     */
    public double discountValue = 0;
    public String discountType = FIXED;
    public PaymentMethod paymentMethod;
    public List<PaymentMethod> paymentMethods = new ArrayList<>();
    public boolean autoAccepted;
    public Map<Integer, Float> multipliers = new HashMap<>();
    public Map<String, Passenger> passengers = new HashMap<>();
    /**
     * writeToParcel calls getTime on this, so it must be non-null whenever the ride is parceled.
     */
    public Date createdAt = new Date();
    /**
     * hasCustomMultiplier treats both 0 and 1 as no custom multiplier.
     */
    public double multiplier;
    public double waitingFee;
    public boolean shared;
    public double minimumFee;

    /**
     * isLastStatus compares against the newest entry, which is the last one in the list.
     */
    public List<String> statusHistory = new ArrayList<>();

    public EstimatedFare estimatedFare;

    public String id;
    public List<String> passengerIds = new ArrayList<>();
    /**
     * Parceled as -1 when null and restored as null on read.
     */
    public Date updatedAt;

    private String lastStatus() {
        int size = statusHistory.size();
        if (size < 1)
            return null;
        return statusHistory.get(size-1);
    }

    public double applySurcharge(double price) {
        return hasSurcharge() ? price + surcharge : price;
    }

    /**
     * Example with a formula that doubles "value", PERCENT and discountValue 10: a price of 50
     * becomes 100, and the discount is 10. With FIXED 30 and a formula result of 20, the discount
     * is cut to 20.
     */
    public double discountFor(String paymentMethod, double price) {
        if (!hasDiscountFor(paymentMethod)) {
            return 0;
        }
        if (price < 0) {
            return 0;
        }

        double formulaPrice = evaluateFormula(price);
        double discount = computeDiscount(formulaPrice);
        if (discount > formulaPrice) {
            discount = formulaPrice;
        }
        return discount;
    }

    /**
     * Unlike discountFor, no formula is applied here; the price is reduced as given and clamped at
     * zero. For example, FIXED 15 on a price of 10 gives -5, which is returned as 0.
     */
    public double priceAfterDiscount(String paymentMethod, double price) {
        if (hasDiscountFor(paymentMethod)) {
            price -= computeDiscount(price);
        }
        if (price < 0) {
            price = 0;
        }
        return price;
    }

    /**
     * A new expression is built from formula on every call, and a negative price returns 0 before
     * it runs.
     */
    public double evaluateFormula(double price) {
        if (price < 0) {
            return 0;
        }

        double result = price;
        // the formula uses "value" as the price variable
        if (!TextUtils.isEmpty(formula)) {
            Expression fp = FareFormulas.createExpression(formula);
            fp.setVariable("value", price);
            result = fp.evaluate();
        }
        return result;
    }

    /**
     * FIXED and any unrecognised type both use discountValue as the amount. Example with PERCENT
     * 20 on a price of 100: the discount is 20; minimumFee 15 turns it into 15, while minimumFee
     * 25 leaves it at 20.
     */
    public double computeDiscount(double price) {
        double discount;
        switch (discountType) {
            case PERCENT:
                discount = price * discountValue / 100;
                break;
            case FIXED:
                discount = discountValue;
                break;
            default:
                discount = discountValue;
        }
        // a non-zero minimumFee caps the discount
        if (minimumFee == 0 || minimumFee > discount) {
            return discount;
        }
        return minimumFee;
    }

    /**
     * A key with no entry yields 1, so callers can multiply by the result without checking.
     */
    public float getMultiplier(int multiplierArray) {
        Float value = multipliers.get(multiplierArray);
        return value == null ? 1 : value;
    }

    /**
     * Known types map to themselves, and any other type falls back to "money", so an unknown type
     * matches discounts meant for money.
     */
    public String getPaymentMethodCode() {
        String paymentType = paymentMethod.type;
        switch (paymentType) {
            case "money":
                return "money";
            case "wallet":
                return "wallet";
            case "credit_card":
                return "credit_card";
            case "debit_card":
                return "debit_card";
            case "corporate":
                return "corporate";
            case "regular":
                return "regular";
            default:
                return "money";
        }
    }

    /**
     * True as soon as any passenger in the map is flagged; an empty map gives false.
     */
    public boolean hasFlaggedPassenger() {
        for (Map.Entry<String, Passenger> p : passengers.entrySet()) {
            if (p.getValue().flagged) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSurcharge() {
        return surcharge > 0;
    }

    /**
     * TextUtils.equals accepts a null code, which never matches the non-null string returned by
     * getPaymentMethodCode.
     */
    public boolean hasDiscountFor(String paymentMethodCode) {
        return discountValue > 0 && TextUtils.equals(getPaymentMethodCode(), paymentMethodCode);
    }

    /**
     * && binds tighter than ||, so the flagged-passenger check only qualifies PICKUP_PASSENGER;
     * IN_RIDE counts as ongoing on its own.
     */
    public boolean isOngoing() {
        return status == RideStatus.IN_RIDE ||
            status == RideStatus.PICKUP_PASSENGER && hasFlaggedPassenger();
    }

    public boolean hasCustomMultiplier() {
        return multiplier != 0 && multiplier != 1;
    }

    /**
     * Returns false when statusHistory is empty, because lastStatus then returns null.
     */
    public boolean isLastStatus(String status) {
        return status.equals(lastStatus());
    }

    public boolean isCarpool() {
        return shared;
    }

    /**
     * The taximeter runs once the passenger is on board.
     */
    public boolean shouldStartTaximeter() {
        return status == RideStatus.IN_RIDE;
    }

    public boolean hasMultiplePassengers() {
        return passengers.size() > 1;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final String FIXED = "fixed";
    public static final String PERCENT = "percent";

    public Ride() {
    }


    /**
     * Reads fields in the order writeToParcel writes them; adding or moving a field on only one
     * side shifts every later read.
     */
    protected Ride(Parcel in) {
        name = in.readString();
        origin = in.readParcelable(Address.class.getClassLoader());
        destination = in.readParcelable(Address.class.getClassLoader());
        passenger = in.readParcelable(Passenger.class.getClassLoader());
        note = in.readString();
        rideId = in.readLong();
        status = (RideStatus) in.readSerializable();
        taximeterParams = in.readParcelable(TaximeterParams.class.getClassLoader());
        formula = in.readString();
        paidInAdvance = in.readByte() != 0;
        distance = in.readDouble();
        toll = in.readDouble();
        surcharge = in.readDouble();
        prepaid = in.readByte() != 0;
        discountValue = in.readDouble();
        discountType = in.readString();
        paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        in.readTypedList(paymentMethods, PaymentMethod.CREATOR);
        autoAccepted = in.readByte() != 0;
        in.readMap(multipliers, null);
        readPassengers(in, passengers);
        createdAt = new Date(in.readLong());
        multiplier = in.readDouble();
        in.readStringList(statusHistory);
        shared = in.readByte() != 0;
        waitingFee = in.readDouble();
        estimatedFare = in.readParcelable(EstimatedFare.class.getClassLoader());
        minimumFee = in.readDouble();
        id = in.readString();
        in.readStringList(passengerIds);
        long updated = in.readLong();
        updatedAt = updated == -1 ? null : new Date(updated);
    }

    /**
     * Reads a count, then that many key and Passenger pairs. The -1 written for a null map reads
     * as no entries, because the loop needs a positive count.
     */
    void readPassengers(Parcel in, Map<String, Passenger> source) {
        int size = in.readInt();
        while (size > 0) {
            String json = in.readString();
            Passenger p = in.readParcelable(Passenger.class.getClassLoader());
            source.put(json, p);
            size--;
        }
    }

    /**
     * Writes the entry count, then each key followed by its Passenger, which is the layout
     * readPassengers expects.
     */
    void writePassengers(Parcel dest, int flags) {
        if (passengers == null) {
            dest.writeInt(-1);
            return;
        }
        Set<Map.Entry<String, Passenger>> entries = passengers.entrySet();
        dest.writeInt(entries.size());
        for (Map.Entry<String, Passenger> p : entries) {
            dest.writeString(p.getKey());
            dest.writeParcelable(p.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeParcelable(passenger, flags);
        dest.writeString(note);
        dest.writeLong(rideId);
        dest.writeSerializable(status);
        dest.writeParcelable(taximeterParams, flags);
        dest.writeString(formula);
        dest.writeByte((byte) (paidInAdvance ? 1 : 0));
        dest.writeDouble(distance);
        dest.writeDouble(toll);
        dest.writeDouble(surcharge);
        dest.writeByte((byte) (prepaid ? 1 : 0));
        dest.writeDouble(discountValue);
        dest.writeString(discountType);
        dest.writeParcelable(paymentMethod, flags);
        dest.writeTypedList(paymentMethods);
        dest.writeByte((byte) (autoAccepted ? 1 : 0));
        dest.writeMap(multipliers);
        writePassengers(dest, flags);
        dest.writeLong(createdAt.getTime());
        dest.writeDouble(multiplier);
        dest.writeStringList(statusHistory);
        dest.writeByte((byte) (shared ? 1 : 0));
        dest.writeDouble(waitingFee);
        dest.writeParcelable(estimatedFare, flags);
        dest.writeDouble(minimumFee);
        dest.writeString(id);
        dest.writeStringList(passengerIds);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
    }

    public static final Creator<Ride> CREATOR = new Creator<Ride>() {
        @Override
        public Ride createFromParcel(Parcel in) {
            return new Ride(in);
        }

        @Override
        public Ride[] newArray(int size) {
            return new Ride[size];
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscountType {
    }
}
