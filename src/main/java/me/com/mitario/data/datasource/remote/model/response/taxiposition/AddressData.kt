package me.com.mitario.data.datasource.remote.model.response.taxiposition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import geo.LatLng2
import me.com.mitario.utils.GeoUtils

/**
 * A ride offer's pickup or destination address; its position comes from the geohash.
 */
data class AddressData(
    @SerializedName("street") var street: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("reference") var reference: String? = null,
    @SerializedName("neighborhood") var neighborhood: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("geohash") var geohash: String? = null
) : Parcelable {

    /** Null when the geohash is missing or invalid. */
    val latLng: LatLng2?
        get() = GeoUtils.parseGeoHashOrNull(geohash)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(street)
        out.writeString(number)
        out.writeString(reference)
        out.writeString(neighborhood)
        out.writeString(city)
        out.writeString(state)
        out.writeString(geohash)
    }

    companion object CREATOR : Parcelable.Creator<AddressData> {
        override fun createFromParcel(parcel: Parcel): AddressData = AddressData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<AddressData?> = arrayOfNulls(size)
    }
}
