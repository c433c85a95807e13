/*
 * Parcelable fare estimate with duration, distance, fare, minimum fare, surge, maneuvers and a
 * route. writeToParcel and the Parcel constructor must handle fields in the same order, since the
 * parcel stores values without names.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EstimatedFare implements Parcelable {

	public int duration;
	public float fare;
    public int distance;
	public float minimumFare;
    public float surge;
    public ArrayList<Maneuver> maneuvers;
    public RouteV2 route;

    public EstimatedFare() { }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(duration);
		out.writeFloat(fare);
        out.writeInt(distance);
		out.writeFloat(minimumFare);
		out.writeFloat(surge);
        // A null list is written as a marker and read back as null by createTypedArrayList.
        out.writeTypedList(maneuvers);
		out.writeParcelable(route, flags);
	}

	protected EstimatedFare(Parcel in) {
		duration = in.readInt();
		fare = in.readFloat();
        distance = in.readInt();
		minimumFare = in.readFloat();
		surge = in.readFloat();
        maneuvers = in.createTypedArrayList(Maneuver.CREATOR);
        // RouteV2's class loader is passed so the nested Parcelable can be rebuilt.
        route = in.readParcelable(RouteV2.class.getClassLoader());
	}

	public static final Creator<EstimatedFare> CREATOR = new Creator<EstimatedFare>() {

		@Override
		public EstimatedFare createFromParcel(Parcel in) {
			return new EstimatedFare(in);
		}

		@Override
		public EstimatedFare[] newArray(int size) {
			return new EstimatedFare[size];
		}

	};
	

}
