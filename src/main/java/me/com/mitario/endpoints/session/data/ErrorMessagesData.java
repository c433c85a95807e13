/*
 * Holds the details of a rejected session: a hash, a login, a billing flag with its bill, and a
 * sanction's name, reason, advice and expiry. Gson parses it, and it moves between Android
 * components as a Parcelable. The nested bill is parcelled through BillData's own methods, so both
 * classes must keep their read and write orders in step.
 */
package me.com.mitario.endpoints.session.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorMessagesData implements Parcelable {
	@SerializedName("hash")
	public String hash;

	@SerializedName("is_billing")
	public boolean billing;

	@SerializedName("login")
	public String login;

	@SerializedName("bill")
	public BillData bill;

	@SerializedName("sanction_name")
	public String sanctionName;

	@SerializedName("reason")
	public String sanctionReason;

	@SerializedName("reason_advice")
	public String sanctionAdvice;

	@SerializedName("expirated_at")
	public long expiratedAt;

	/**
	 * Reads the fields in the same order writeToParcel writes them, including the nested bill in
	 * the middle. A mismatch misreads every field after it.
	 */
	protected ErrorMessagesData(Parcel in) {
		hash = in.readString();
		billing = in.readByte() != 0;
		login = in.readString();
		bill = in.readParcelable(BillData.class.getClassLoader());
		sanctionName = in.readString();
		sanctionReason = in.readString();
		sanctionAdvice = in.readString();
		expiratedAt = in.readLong();
	}

	public static final Creator<ErrorMessagesData> CREATOR = new Creator<ErrorMessagesData>() {
		@Override
		public ErrorMessagesData createFromParcel(Parcel in) {
			return new ErrorMessagesData(in);
		}

		@Override
		public ErrorMessagesData[] newArray(int size) {
			return new ErrorMessagesData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hash);
		dest.writeByte((byte) (billing ? 1 : 0));
		dest.writeString(login);
		// A null bill is allowed: writeParcelable writes a null marker, and readParcelable then
		// returns null.
		dest.writeParcelable(bill, 0);
		dest.writeString(sanctionName);
		dest.writeString(sanctionReason);
		dest.writeString(sanctionAdvice);
		dest.writeLong(expiratedAt);
	}
}
