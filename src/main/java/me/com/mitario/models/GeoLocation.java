/*
 * Latitude and longitude pair passed between Android components as a Parcelable. Both coordinates
 * are written and read as doubles in the same order, latitude first, which the Parcel constructor
 * depends on.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoLocation implements Parcelable {

	public double latitude;
	public double longitude;

	public GeoLocation() { }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeDouble(latitude);
		out.writeDouble(longitude);
	}

	protected GeoLocation(Parcel in){

		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
		public GeoLocation createFromParcel(Parcel in){
			return new GeoLocation(in);
		}
		public GeoLocation[] newArray(int size){
			return new GeoLocation[size];
		}
	};
}
