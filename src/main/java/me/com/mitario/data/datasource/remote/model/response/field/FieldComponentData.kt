/*
 * A label and value pair for one choice of a list, radio or checkbox field, parcelled inside
 * Field's data list by writing label then value and reading them back in that order.
 */
package me.com.mitario.data.datasource.remote.model.response.field

import android.os.Parcel
import android.os.Parcelable

class FieldComponentData : Parcelable{

    var label: String? = null
    var value: String? = null

    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        value = parcel.readString()
    }

    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Static CREATOR lets createTypedArrayList in Field rebuild these entries.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldComponentData> {
            override fun createFromParcel(parcel: Parcel): FieldComponentData {
                return FieldComponentData(parcel)
            }

            override fun newArray(size: Int): Array<FieldComponentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
