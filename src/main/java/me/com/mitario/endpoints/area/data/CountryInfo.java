/*
 * Country record filled by Gson from the area API and made Parcelable so it can travel in an
 * Android Parcel. writeToParcel and the private Parcel constructor must handle the five fields in
 * the same order with matching types, because a Parcel is read back by position.
 */
package me.com.mitario.endpoints.area.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryInfo implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("acronym")
    public String acronym;

    @SerializedName("ddi")
    public String ddi;

    @SerializedName("phone_length")
    public int phoneLength;

    @SerializedName("phone_mask")
    public String phoneMask;

    /**
     * Gson uses this no-argument constructor to create the object before setting fields.
     */
    public CountryInfo() {}

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(acronym);
        out.writeString(ddi);
        out.writeInt(phoneLength);
        out.writeString(phoneMask);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it delegates to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CountryInfo> CREATOR
            = new Parcelable.Creator<CountryInfo>() {

        @Override
        public CountryInfo createFromParcel(Parcel in) {
            return new CountryInfo(in);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };

    private CountryInfo(Parcel in) {

        name = in.readString();
        acronym = in.readString();
        ddi = in.readString();
        phoneLength = in.readInt();
        phoneMask = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
