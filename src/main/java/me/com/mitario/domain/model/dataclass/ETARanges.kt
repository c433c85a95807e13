/*
 * Parcelable holder of three integers, min, max and value, each defaulting to 0, so it can be
 * passed between Android components in a Parcel.
 */
package me.com.mitario.domain.model.dataclass

import android.os.Parcel
import android.os.Parcelable

data class ETARanges(var min: Int = 0, var max: Int = 0, var value: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(min)
        out.writeInt(max)
        out.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<ETARanges> {
        override fun createFromParcel(parcel: Parcel): ETARanges {
            // Reads in the same order writeToParcel writes, min then max then value, so both
            // orders must change together.
            return ETARanges(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ETARanges?> {
            return arrayOfNulls(size)
        }
    }
}
