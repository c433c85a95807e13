/*
 * Carries a bill's code, pay flag and value, parsed by Gson and passed between Android components
 * as a Parcelable.
 */
package me.com.mitario.endpoints.session.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillData implements Parcelable {
	@SerializedName("code")
	public String code;
	@SerializedName("pay")
	public boolean pay;
	@SerializedName("value")
	public String value;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
	 * the other shifts every later field.
	 */
	protected BillData(Parcel in) {
		code = in.readString();
		pay = in.readByte() != 0;
		value = in.readString();
	}

	public static final Creator<BillData> CREATOR = new Creator<BillData>() {
		@Override
		public BillData createFromParcel(Parcel in) {
			return new BillData(in);
		}

		@Override
		public BillData[] newArray(int size) {
			return new BillData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		// The flag travels as one byte, 1 for true and 0 for false, and the constructor reads any
		// non-zero byte as true.
		dest.writeByte((byte) (pay ? 1 : 0));
		dest.writeString(value);
	}
}
