/*
 * City with its area code, filled by Gson and Parcelable. Anything that renders it through
 * toString shows only the city name.
 */
package me.com.mitario.endpoints.area.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkingCity implements Parcelable {

    public WorkingCity() {}

    @SerializedName("city")
    public String city;

    @SerializedName("area_code")
    public String areaCode;

    /**
     * Returns null when the city key was absent.
     */
    @Override
    public String toString() {
        return city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(areaCode);
    }

    public static final Parcelable.Creator<WorkingCity> CREATOR = new Parcelable.Creator<WorkingCity>() {

        @Override
        public WorkingCity createFromParcel(Parcel source) {
            return new WorkingCity(source);
        }

        @Override
        public WorkingCity[] newArray(int size) {
            return new WorkingCity[size];
        }
    };

    /**
     * Protected rather than private, so subclasses can reuse it. It reads city then areaCode,
     * matching writeToParcel.
     */
    protected WorkingCity(Parcel in) {
        city = in.readString();
        areaCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
