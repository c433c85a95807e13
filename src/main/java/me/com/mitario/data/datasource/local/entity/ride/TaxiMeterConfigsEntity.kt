/*
 * Carries three optional taximeter settings, defaulting to 60, 100 and 3, and flattens them into
 * an Android Parcel so they can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: olderLocationTime,
 * locationMinAccuracy, then locationMaxTries. Changing the order or adding a field on only one
 * side misaligns every later read.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable

data class TaxiMeterConfigsEntity(
        var olderLocationTime: Int? = 60,

        var locationMinAccuracy: Int? = 100,

        var locationMaxTries: Int? = 3
): Parcelable {
    override fun describeContents() = 0

    // Each nullable value is written as a presence flag (0 = null, 1 = present) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast to Int, because a mutable property cannot
        // be smart-cast.
        val olderLocationTime = olderLocationTime
        if (olderLocationTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(olderLocationTime)
        }
        val locationMinAccuracy = locationMinAccuracy
        if (locationMinAccuracy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(locationMinAccuracy)
        }
        val locationMaxTries = locationMaxTries
        if (locationMaxTries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(locationMaxTries)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxiMeterConfigsEntity> = object : Parcelable.Creator<TaxiMeterConfigsEntity> {

            override fun createFromParcel(parcel: Parcel): TaxiMeterConfigsEntity {
                // Arguments are evaluated left to right, so each flag is read just before its
                // value. For example, the ints 1, 60, 0, 1, 3 yield (60, null, 3).
                return TaxiMeterConfigsEntity(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TaxiMeterConfigsEntity?> = arrayOfNulls(size)
        }
    }
}
