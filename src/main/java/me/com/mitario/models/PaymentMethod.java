/*
 * Payment option with a normalized type, a display name and an icon resource picked from the type.
 * normalizeType turns the various strings seen for a method into one PaymentMethodType constant,
 * which the constructor then maps to a drawable. Parcelling stores the icon id itself, so the
 * Parcel constructor restores it without recomputing.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.com.mitario.R;

public class PaymentMethod implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethodType {
        String MONEY = "money";
        String DEBIT_CARD = "debit_card";
        String CREDIT_CARD = "credit_card";
        String REGULAR = "regular";
        String CORPORATE = "corporate";
        String WALLET = "wallet";
    }

    @PaymentMethodType public final String type;
    public final String name;
    public final int iconResId;

    public PaymentMethod(@PaymentMethodType String type, String name) {
        this.type = type;
        this.name = name;
        // A null type throws NullPointerException in this switch.
        switch (type) {
            case PaymentMethodType.DEBIT_CARD:
                iconResId = R.drawable.ico_debit_white;
                break;

            case PaymentMethodType.CREDIT_CARD:
                iconResId = R.drawable.ico_credit_white;
                break;

            case PaymentMethodType.REGULAR:
                iconResId = R.drawable.ico_easypay_white;
                break;

            case PaymentMethodType.CORPORATE:
                iconResId = R.drawable.ico_corporate_white;
                break;

            // Money, wallet and any unknown type all get the cash icon.
            case PaymentMethodType.MONEY:
            default:
                iconResId = R.drawable.ico_cash_white;
                break;
        }
    }

    @PaymentMethodType
    public static String normalizeType(String type) {
        // Several aliases map to one constant, e.g. "ccard" and "credit_debit" both give
        // credit_card, and "epay" gives regular.
        switch (type) {
            case "credit_debit":
                return PaymentMethodType.CREDIT_CARD;
            case "debit":
            case "debit_card":
                return PaymentMethodType.DEBIT_CARD;
            case "credit":
            case "credit_card":
            case "ccard":
                return PaymentMethodType.CREDIT_CARD;
            case "epay":
            case "regular":
                return PaymentMethodType.REGULAR;
            case "corporate":
                return PaymentMethodType.CORPORATE;
            case "cash":
            case "money":
                return PaymentMethodType.MONEY;
            case "wallet":
                return PaymentMethodType.WALLET;
            // Any unrecognized string falls back to money; a null one throws NullPointerException.
            default:
                return PaymentMethodType.MONEY;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor: type, name, icon id.
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeInt(iconResId);
    }

    protected PaymentMethod(Parcel in) {
        type = in.readString();
        name = in.readString();
        iconResId = in.readInt();
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
