/*
 * Service option with a name and a param, filled by Gson and Parcelable for passing between
 * Android components.
 */
package me.com.mitario.endpoints.area.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceType implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("param")
    public String param;

    /**
     * ServiceTypeResult also uses this constructor for its blank leading entry, whose fields stay
     * null.
     */
    public ServiceType() {}

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes name then param, the same order the Parcel constructor reads them. writeString
        // accepts null, so the blank entry round-trips.
        out.writeString(name);
        out.writeString(param);
    }

    public static final Parcelable.Creator<ServiceType> CREATOR = new Parcelable.Creator<ServiceType>() {
        @Override
        public ServiceType createFromParcel(Parcel in) {
            return new ServiceType(in);
        }

        @Override
        public ServiceType[] newArray(int size) {
            return new ServiceType[size];
        }
    };

    private ServiceType(Parcel in) {
        name = in.readString();
        param = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
