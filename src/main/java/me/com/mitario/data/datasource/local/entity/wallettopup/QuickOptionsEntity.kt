/*
 * Wraps a record id and a quickOptions string so Gson can fill it from JSON and it can travel in a
 * Parcel.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class QuickOptionsEntity (
        var id:Int,
        @SerializedName("quick_options"  ) var quickOptions : String? = null
):Parcelable{
        companion object CREATOR : Parcelable.Creator<QuickOptionsEntity> {
        override fun createFromParcel(parcel: Parcel): QuickOptionsEntity {
                // Reads the int id and then the string, the same order that writeToParcel uses.
                return QuickOptionsEntity(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<QuickOptionsEntity?> {
                return arrayOfNulls(size)
        }
}
override fun describeContents(): Int {
        return 0
}

/**
 * The order here must match createFromParcel, and writeString allows a null quickOptions.
 */
override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(quickOptions)
}

}
