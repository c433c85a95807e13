/*
 * Name and parameter pair that Android components can pass to each other as a Parcelable, writing
 * both strings and reading them back in the same order.
 */
package me.com.mitario.data.datasource.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class ServiceTypes(var name: String = "", var param: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(param)
    }

    companion object CREATOR : Parcelable.Creator<ServiceTypes> {
        public override fun createFromParcel(parcel: Parcel): ServiceTypes {
            // Reads must follow the write order, name then param; the !! makes a missing string
            // fail here instead of yielding a null property.
            return ServiceTypes(parcel.readString()!!, parcel.readString()!!)
        }

        public override fun newArray(size: Int): Array<ServiceTypes?> {
            return arrayOfNulls(size)
        }
    }
}
