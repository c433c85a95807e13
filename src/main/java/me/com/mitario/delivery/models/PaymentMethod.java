/*
 * Describes a payment method the user can choose: a type key, a display name and a drawable icon
 * chosen from the type. normalizeType maps other spellings onto the keys in PaymentTypeDef. The
 * constructor maps a key to its icon, and any unmatched type gets the cash icon. The parcel stores
 * the icon id itself, so a restored object keeps the icon it was written with and does not look it
 * up again.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.com.mitario.R;

public class PaymentMethod implements Parcelable {
	/**
	 * With SOURCE retention the annotation is dropped after compilation. Its constants are
	 * compile-time Strings, which lets them serve as switch labels below.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PaymentTypeDef {
		String MONEY = "money";
		String DEBIT_CARD = "debit_card";
		String CREDIT_CARD = "credit_card";
		String REGULAR = "regular";
		String CORPORATE = "corporate";
	}

	public final String type;
	public final String displayName;
	public final int iconResource;

	public PaymentMethod(String type, String displayName)
	{
		this.type = type;
		this.displayName = displayName;
		// A switch on a null String throws NullPointerException. MONEY and any unmatched type fall
		// to the cash icon.
		switch (type) {
			case PaymentTypeDef.DEBIT_CARD:
				iconResource = R.drawable.ico_debit_white;
				break;
			case PaymentTypeDef.CREDIT_CARD:
				iconResource = R.drawable.ico_credit_white;
				break;
			case PaymentTypeDef.CORPORATE:
				iconResource = R.drawable.ico_corporate_white;
				break;
			case PaymentTypeDef.REGULAR:
				iconResource = R.drawable.ico_easypay_white;
				break;
			default:
				iconResource = R.drawable.ico_cash_white;
				break;
		}
	}

	public static String normalizeType(String paymentType)
	{
		// Null throws NullPointerException here as well. "credit_debit" maps to CREDIT_CARD,
		// "epay" maps to REGULAR, and an unmatched value such as "voucher" maps to MONEY.
		switch (paymentType) {
			case "credit":
			case "credit_debit":
			case PaymentTypeDef.CREDIT_CARD:
				return PaymentTypeDef.CREDIT_CARD;
			case "debit":
			case PaymentTypeDef.DEBIT_CARD:
				return PaymentTypeDef.DEBIT_CARD;
			case PaymentTypeDef.CORPORATE:
				return PaymentTypeDef.CORPORATE;
			case "epay":
			case PaymentTypeDef.REGULAR:
				return PaymentTypeDef.REGULAR;
			case "cash":
			case PaymentTypeDef.MONEY:
			default:
				return PaymentTypeDef.MONEY;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.type);
		dest.writeString(this.displayName);
		// The icon is written as its raw int id rather than worked out again from the type.
		dest.writeInt(this.iconResource);
	}

	protected PaymentMethod(Parcel in) {
		// Reads type, display name and icon in the order writeToParcel writes them.
		this.type = in.readString();
		this.displayName = in.readString();
		this.iconResource = in.readInt();
	}

	public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
		@Override
		public PaymentMethod createFromParcel(Parcel source) {
			return new PaymentMethod(source);
		}

		@Override
		public PaymentMethod[] newArray(int size) {
			return new PaymentMethod[size];
		}
	};
}
