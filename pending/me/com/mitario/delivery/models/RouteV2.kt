/*
 * Holds one route's travel time, length and geo location, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. The Parcel constructor
 * reads two ints and then the location, the same order writeToParcel writes them.
 */
package me.com.mitario.delivery.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.moe.pushlibrary.models.GeoLocation

data class RouteV2(
        @SerializedName("travel_time") var travelTime: Int = 0,
        @SerializedName("length") var routeLength: Int = 0,
        @SerializedName("geo_location") var geoLocation: GeoLocation? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(GeoLocation::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(travelTime)
        parcel.writeInt(routeLength)
        // A null geoLocation is written as a null parcelable and comes back as null from
        // readParcelable.
        parcel.writeParcelable(geoLocation, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteV2> {
        override fun createFromParcel(parcel: Parcel): RouteV2 {
            return RouteV2(parcel)
        }

        override fun newArray(size: Int): Array<RouteV2?> {
            return arrayOfNulls(size)
        }
    }
}
