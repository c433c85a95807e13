/*
 * A name and value pair used as an option of a Field, parcelled as two strings. The Parcel
 * constructor reads them back in the order writeToParcel writes them, and CREATOR is what Field
 * uses to rebuild its component list.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FieldComponentData implements Parcelable {

    public String name;
    public String value;

    public FieldComponentData() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(value);
    }

    public FieldComponentData(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public static final Creator<FieldComponentData> CREATOR = new Creator<FieldComponentData>() {
        @Override
        public FieldComponentData createFromParcel(Parcel in) {
            return new FieldComponentData(in);
        }

        @Override
        public FieldComponentData[] newArray(int size) {
            return new FieldComponentData[size];
        }
    };
}
