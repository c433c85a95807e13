/*
 * Holds an optional lower and upper purchase bound as strings, filled by Gson from the JSON keys
 * lower_bound and upper_bound. formatRange turns the bounds into display text through the shared
 * CurrencyFormatter. The class also implements Parcelable: the fields are written and read in the
 * same order, so instances can be passed in a Bundle or Intent.
 */
package me.com.mitario.delivery.endpoint.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.com.mitario.R;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class PurchaseRange implements Parcelable {

    @SerializedName("lower_bound")
    public String lowerBound;

    @SerializedName("upper_bound")
    public String upperBound;

    public PurchaseRange(String lowerBound, String upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Returns null when both bounds are empty. When both are present it formats the joined text
     * "lower - upper". When only one is present it puts the more_than or less_than string before
     * it, so lowerBound "10" with no upper bound gives that string, a space, then the formatted
     * "10".
     */
    public String formatRange(Context context) {
        if (StringUtils.isEmpty(lowerBound) && StringUtils.isEmpty(upperBound)) {
            return null;
        }

        CurrencyFormatter currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
        if (!StringUtils.isEmpty(lowerBound) && !StringUtils.isEmpty(upperBound)) {
            return currencyFormatter.format(lowerBound + " - " + upperBound);
        } else if (!StringUtils.isEmpty(lowerBound) && StringUtils.isEmpty(upperBound)) {
            return context.getString(R.string.more_than) + " " + currencyFormatter.format(lowerBound);
        } else if (StringUtils.isEmpty(lowerBound) && !StringUtils.isEmpty(upperBound)) {
            return context.getString(R.string.less_than) + " " + currencyFormatter.format(upperBound);
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        // Lower is written before upper, and the Parcel constructor below must read them back in
        // that same order.
        dst.writeString(this.lowerBound);
        dst.writeString(this.upperBound);
    }

    protected PurchaseRange(Parcel in) {
        this.lowerBound = in.readString();
        this.upperBound = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<PurchaseRange> CREATOR = new Creator<PurchaseRange>() {
        @Override
        public PurchaseRange createFromParcel(Parcel source) {
            return new PurchaseRange(source);
        }
        @Override
        public PurchaseRange[] newArray(int count) {
            return new PurchaseRange[count];
        }
    };
}
