/*
 * Carries two lists of strings, boarded and missing, which Gson fills from JSON and Android can
 * pass between components as a Parcelable; writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package me.com.mitario.endpoints.ride.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengersBoardData implements Parcelable {

    @SerializedName("boarded")
    public List<String> boarded;

    @SerializedName("missing")
    public List<String> missing;

    public PassengersBoardData() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.boarded);
        dest.writeStringList(this.missing);
    }

    /**
     * Used by CREATOR to read both lists back in the order writeToParcel wrote them, so a list
     * written as null comes back as null.
     */
    protected PassengersBoardData(Parcel in) {
        this.boarded = in.createStringArrayList();
        this.missing = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PassengersBoardData> CREATOR = new Parcelable.Creator<PassengersBoardData>() {
        @Override
        public PassengersBoardData createFromParcel(Parcel source) {
            return new PassengersBoardData(source);
        }

        @Override
        public PassengersBoardData[] newArray(int size) {
            return new PassengersBoardData[size];
        }
    };
}
