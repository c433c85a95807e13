/*
 * Parcelable holder for a car's plate number and its service type, used as part of the signup
 * data. The private Parcel constructor reads the fields in the same order that writeToParcel
 * writes them: string first, then parcelable. Changing either order alone would corrupt values
 * read back from a parcel.
 */
package me.com.mitario.newSignup

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.endpoints.area.data.ServiceType

public data class CarInfo(
    var plateNumber: String?,
    var serviceType: ServiceType?
) : Parcelable {
    /**
     * Blank starting value: an empty plate and no service type chosen.
     */
    constructor() : this("", null)

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(ServiceType::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateNumber)
        parcel.writeParcelable(serviceType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find it when it unparcels a CarInfo.
     */
    companion object CREATOR : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(parcel: Parcel): CarInfo {
            return CarInfo(parcel)
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
