/*
 * Carries a destination address with its coordinates and makes it Parcelable by hand, so it can
 * pass between Android components. writeToParcel and CREATOR must handle the eight fields in the
 * same order; latLng reports null only when both coordinates are exactly 0.0, so (0.0, 12.5) still
 * yields a point.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class DestinationAddressEntity(
        var state: String? = null,
        var city: String? = null,
        var street: String? = null,
        var number: String? = null,
        var neighborhood: String? = null,
        var reference: String? = null,
        var latitude: Double = 0.0,
        var longitude: Double = 0.0) : Parcelable {

    // null when neither coordinate has been set
    val latLng: LatLng?
        get() = if (latitude == 0.0 && longitude == 0.0) null else LatLng(latitude, longitude)

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes six nullable strings, then latitude and longitude, in constructor order; adding or
     * moving a field needs the same change in createFromParcel.
     */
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationAddressEntity> = object : Parcelable.Creator<DestinationAddressEntity> {
            override fun createFromParcel(parcel: Parcel): DestinationAddressEntity {
                // Reads by position, mirroring writeToParcel; strings written as null come back as
                // null.
                return DestinationAddressEntity(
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

            override fun newArray(size: Int): Array<DestinationAddressEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
