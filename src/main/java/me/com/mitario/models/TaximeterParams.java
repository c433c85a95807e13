/*
 * Holds taximeter settings, including two tariff formula strings split by a price threshold.
 * selectTariff picks which formula applies to a given price. The setters and getters, with formula
 * and formulaLongDistance as aliases, reach the private tariff strings. All fields travel through
 * a Parcel in a fixed order.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.com.mitario.utils.FareFormulas;
import me.com.mitario.utils.string.StringUtils;

public class TaximeterParams implements Parcelable {

    public String name;
    public String description;
    public float baseFare;
    public float perKmRate;
    public float perMinuteRate;
    public String currency;
    private String lowTariff;
    private String highTariff;
    /**
     * A value of 0 or less switches the high tariff off; see isHighTariffActive.
     */
    public float threshold;
    public String type;
    public String carService;
    public float minimumAccuracy;
    public float minimumSpeed;

    public TaximeterParams() {
    }

    /**
     * Both a positive threshold and a non-empty highTariff are needed; otherwise selectTariff
     * always returns lowTariff.
     */
    private boolean isHighTariffActive() {
        return threshold > 0 && StringUtils.isNotEmpty(highTariff);
    }

    /**
     * With threshold 50, a price of 50 selects the high tariff and 49.9 the low one. A high tariff
     * that fails FareFormulas.isValidExpression also falls back to low. The result is null if lowTariff was
     * never set.
     */
    public String selectTariff(float price) {
        String tariff;

        // Validation runs last, so FareFormulas.isValidExpression is only called once the high
        // tariff is active and the price has reached the threshold.
        if ((isHighTariffActive()) && (price >= threshold) && FareFormulas.isValidExpression(highTariff)) {
            tariff = highTariff;
        } else {
            tariff = lowTariff;
        }
        return tariff;
    }

    public String getHighTariff() {
        return highTariff;
    }

    public void setLowTariff(String tariffValue) {
        this.lowTariff = tariffValue;
    }

    public void setHighTariff(String tariffValue) {
        this.highTariff = tariffValue;
    }

    public String getLowTariff() {
        return lowTariff;
    }

    /**
     * Returns the same string as getLowTariff, and formulaLongDistance likewise mirrors
     * getHighTariff.
     */
    public String formula() {
        return lowTariff;
    }

    public String formulaLongDistance() {
        return highTariff;
    }

    /**
     * Groups the mode strings as constants; SOURCE retention keeps the annotation itself out of
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaximeterMode {
        String UNEDITABLE = "uneditable";
        String EDITABLE = "editable";
        String TRACKING = "tracking";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these fields back in this exact order, so the two must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeFloat(this.baseFare);
        dest.writeFloat(this.perKmRate);
        dest.writeFloat(this.perMinuteRate);
        dest.writeString(this.currency);
        dest.writeString(this.lowTariff);
        dest.writeString(this.highTariff);
        dest.writeFloat(this.threshold);
        dest.writeString(this.type);
        dest.writeString(this.carService);
        dest.writeFloat(this.minimumAccuracy);
        dest.writeFloat(this.minimumSpeed);
    }

    protected TaximeterParams(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.baseFare = in.readFloat();
        this.perKmRate = in.readFloat();
        this.perMinuteRate = in.readFloat();
        this.currency = in.readString();
        this.lowTariff = in.readString();
        this.highTariff = in.readString();
        this.threshold = in.readFloat();
        this.type = in.readString();
        this.carService = in.readString();
        this.minimumAccuracy = in.readFloat();
        this.minimumSpeed = in.readFloat();
    }

    public static final Creator<TaximeterParams> CREATOR = new Creator<TaximeterParams>() {
        @Override
        public TaximeterParams createFromParcel(Parcel source) {
            return new TaximeterParams(source);
        }

        @Override
        public TaximeterParams[] newArray(int size) {
            return new TaximeterParams[size];
        }
    };
}
