/*
 * Holds a pickup address, made of free-text parts plus coordinates, and passes it between Android
 * components through a Parcel. writeToParcel emits six nullable strings and then two doubles. The
 * CREATOR companion reads them back positionally into the constructor. Adding, removing or
 * reordering a field therefore means editing both methods in step.
 */
package me.com.mitario.data.datasource.local.entity.ride

import geo.LatLng2
import android.os.Parcel
import android.os.Parcelable

data class PickupAddressEntity(
    var state: String? = null,

    var city: String? = null,

    var street: String? = null,

    var number: String? = null,

    var neighborhood: String? = null,

    var reference: String? = null,

    var latitude: Double = 0.0,

    var longitude: Double = 0.0
) : Parcelable {

    // No position when both coordinates are still unset (0.0)
    val latLng: LatLng2?
        get() = if (latitude == 0.0 && longitude == 0.0) null else LatLng2(latitude, longitude)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state)
        out.writeString(city)
        out.writeString(street)
        out.writeString(number)
        out.writeString(neighborhood)
        out.writeString(reference)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<PickupAddressEntity> {
        override fun createFromParcel(parcel: Parcel): PickupAddressEntity {
            // Arguments bind by position: the six string reads fill state through reference, and
            // the two double reads fill latitude then longitude. A mismatch with the write order
            // silently shifts values between fields rather than throwing.
            return PickupAddressEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PickupAddressEntity?> {
            return arrayOfNulls(size)
        }
    }
}
