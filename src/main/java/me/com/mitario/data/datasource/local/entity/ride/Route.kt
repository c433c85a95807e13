/*
 * Describes a route's travel time, length and coordinate points, with field names mapped from JSON
 * keys by Gson's SerializedName, and carries it between components as a Parcelable. Route writes
 * its two ints, then a presence flag, a count and each nested EasyLocusCoordinates. Its CREATOR
 * reads these back in the same order into an ArrayList.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover all three properties. copy shares the same
 * coordinates list.
 */
data class Route(@SerializedName("TravelTime")
                 var duration: Int = 0,

                 @SerializedName("TravelLength")
                 var distance: Int = 0,

                 @SerializedName("Coordinates")
                 var coordinates: List<EasyLocusCoordinates>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(duration)
        dest.writeInt(distance)
        // A null list writes only the 0 flag, while an empty list writes 1 and a count of 0. The
        // reader therefore restores an empty list rather than null.
        if (this.coordinates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.coordinates!!.size)
            for (coordinate in coordinates!!) {
                coordinate.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * This is not a data class, so its equals compares identity. Two Routes whose coordinates are
     * distinct instances with equal values compare unequal.
     */
    class EasyLocusCoordinates(

            @SerializedName("Latitude")
            var latitude: Double = 0.0,

            @SerializedName("Longitude")
            var longitude: Double = 0.0

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EasyLocusCoordinates> {
                override fun createFromParcel(parcel: Parcel): EasyLocusCoordinates {
                    // Arguments are read left to right, latitude and then longitude, matching
                    // writeToParcel.
                    return EasyLocusCoordinates(parcel.readDouble(), parcel.readDouble())
                }

                override fun newArray(size: Int): Array<EasyLocusCoordinates?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Route> {
            override fun createFromParcel(parcel: Parcel): Route {
                val duration = parcel.readInt()
                val distance = parcel.readInt()
                // A presence flag precedes the element count and the elements.
                val coordinates: ArrayList<EasyLocusCoordinates>?
                if (parcel.readInt() == 0) {
                    coordinates = null
                } else {
                    val size = parcel.readInt()
                    coordinates = ArrayList(size)
                    for (i in 0 until size) {
                        coordinates.add(EasyLocusCoordinates.CREATOR.createFromParcel(parcel))
                    }
                }
                return Route(duration, distance, coordinates)
            }

            override fun newArray(size: Int): Array<Route?> {
                return arrayOfNulls(size)
            }
        }
    }
}
