/*
 * Holds a fare estimate that Gson builds from JSON using the SerializedName keys, along with its
 * route detail, and copies it through an Android Parcel by hand. EstimatedFare contains a list of
 * Maneuver, which contains a GeoLocation, and a list of RouteCoordinate. Each type writes its own
 * fields in writeToParcel, and its CREATOR reads them back. Each nullable number is written as an
 * int flag, 0 for null and 1 for present, and the value follows only when the flag is 1. Because a
 * Parcel stores no field names, every createFromParcel must read in exactly the order its
 * writeToParcel wrote.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON reply missing any key still parses, and each field gets its
 * own null flag in the parcel.
 */
data class EstimatedFare(
    @SerializedName("estimated_amount")
    val estimatedAmount: Double?,
    @SerializedName("estimated_travel_distance")
    val estimatedTravelDistance: Int?,
    @SerializedName("estimated_travel_time")
    val estimatedTravelTime: Int?,
    @SerializedName("geohash")
    val geohash: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("maneuver")
    val maneuver: List<Maneuver?>?,
    @SerializedName("route_coordinates")
    val routeCoordinates: List<RouteCoordinate?>?,
    @SerializedName("surcharge")
    val surcharge: Int?,
    @SerializedName("vat_amount")
    val vatAmount: Double?
) : Parcelable {
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is estimatedAmount, distance, time, geohash, lat, lng, maneuver,
     * routeCoordinates, surcharge, vatAmount, and CREATOR reads in that same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, 12.5 writes int 1 then double 12.5, while null writes only int 0, so the
        // reader must skip the double read when it sees 0.
        if (estimatedAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(estimatedAmount)
        }
        if (estimatedTravelDistance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(estimatedTravelDistance)
        }
        if (estimatedTravelTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(estimatedTravelTime)
        }
        // writeString accepts null and readString returns it, so geohash needs no separate flag.
        out.writeString(geohash)
        if (lat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lat)
        }
        if (lng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lng)
        }
        // A list of (m, null) writes 1, then size 2, then 1 and m's fields, then 0. An empty list
        // writes 1 then 0, which keeps it distinct from a null list, written as a single 0.
        if(maneuver == null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            val size = maneuver.size
            out.writeInt(size)
            // Elements are written in list order, and each gets its own null flag before its body.
            maneuver.map {
                if(it == null){
                    out.writeInt(0)
                }
                else {
                    out.writeInt(1)
                    // The element writes its fields into the same parcel, so they sit inline
                    // between the flags of the surrounding elements.
                    it.writeToParcel(out,flags)
                }
            }
        }
        if(routeCoordinates == null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            // The size is written before the elements so that the reader knows how many flag and
            // element pairs follow.
            val size = routeCoordinates.size
            out.writeInt(size)
            routeCoordinates.map {
                if(it == null){
                    out.writeInt(0)
                }
                else {
                    out.writeInt(1)
                    it.writeToParcel(out,flags)
                }
            }
        }
        // surcharge and vatAmount come last, so any change in how the lists are written or read
        // shifts these two values as well.
        if (surcharge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(surcharge)
        }

        if (vatAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(vatAmount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EstimatedFare> = object : Parcelable.Creator<EstimatedFare> {
            override fun createFromParcel(parcel: Parcel): EstimatedFare {
                // Kotlin evaluates named arguments in the order they are written here, not in the
                // constructor's order, so this sequence sets the read order and must match
                // writeToParcel.
                return EstimatedFare(
                    estimatedAmount = parcel.readInt().let { if(it == 0) null else parcel.readDouble() },
                    estimatedTravelDistance = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    estimatedTravelTime = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    geohash = parcel.readString(),
                    lat = parcel.readInt().let { if(it == 0) null else parcel.readDouble() },
                    lng = parcel.readInt().let { if(it == 0) null else parcel.readDouble() },
                    maneuver = parcel.readInt().let {if(it == 0) null else {
                        // List(n) runs the lambda n times in order, and each run reads one flag
                        // plus an element when the flag is nonzero. A null list never reads a
                        // size.
                        List(parcel.readInt()){
                            parcel.readInt().let {if(it == 0) null else Maneuver.CREATOR.createFromParcel(parcel)}
                        }
                    }},
                    routeCoordinates = parcel.readInt().let{if(it == 0) null else {
                        List(parcel.readInt()){
                            parcel.readInt().let{if(it == 0) null else RouteCoordinate.CREATOR.createFromParcel(parcel)}
                        }
                    }},
                    surcharge = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    vatAmount = parcel.readInt().let { if(it == 0) null else parcel.readDouble() }
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<EstimatedFare?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * Maneuver is stored inside EstimatedFare's maneuver list and is parcelled with the same flag
     * scheme. Its fields go in the order geoLocation, length, travelTime.
     */
    data class Maneuver(
        @SerializedName("geo_location")
        val geoLocation: GeoLocation?,
        @SerializedName("length")
        val length: Int?,
        @SerializedName("travel_time")
        val travelTime: Int?
    ):Parcelable {
        /**
         * GeoLocation is a pair of optional doubles, written as two flag and value pairs.
         */
        data class GeoLocation(
            @SerializedName("lat")
            val lat: Double?,
            @SerializedName("lng")
            val lng: Double?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * When both values are present the output is 1, lat, 1, lng. When both are null it is
             * 0, 0.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                if(lat == null){
                    out.writeInt(0)
                }
                else{
                    out.writeInt(1)
                    out.writeDouble(lat)
                }
                if(lng == null){
                    out.writeInt(0)
                }
                else{
                    out.writeInt(1)
                    out.writeDouble(lng)
                }
            }
            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<GeoLocation> =
                    object : Parcelable.Creator<GeoLocation> {
                        override fun createFromParcel(parcel: Parcel): GeoLocation {
                            return GeoLocation(
                                lat = parcel.readInt().let {if(it == 0) null else parcel.readDouble()},
                                lng = parcel.readInt().let {if(it == 0) null else parcel.readDouble()}
                            )
                        }

                        override fun newArray(size: Int): Array<GeoLocation?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        /**
         * With every field present, a Maneuver writes 1, 1, lat, 1, lng, 1, length, 1, travelTime,
         * because the GeoLocation body sits inline after its own flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (geoLocation == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                geoLocation.writeToParcel(out,flags)
            }
            if(length == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(length)
            }
            if(travelTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(travelTime)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Maneuver> =
                object : Parcelable.Creator<Maneuver> {
                    override fun createFromParcel(parcel: Parcel): Maneuver {
                        return Maneuver(
                            geoLocation = parcel.readInt().let{if(it==0) null else GeoLocation.CREATOR.createFromParcel(parcel)},
                            length = parcel.readInt().let{if(it == 0) null else parcel.readInt()},
                            travelTime = parcel.readInt().let{if(it == 0) null else parcel.readInt()}
                        )
                    }

                    override fun newArray(size: Int): Array<Maneuver?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The alternate names let Gson fill latitude and longitude from either the "lat"/"lng" keys or
     * the "latitude"/"longitude" keys.
     */
    data class RouteCoordinate(
        @SerializedName("lat", alternate = ["latitude"])
        val latitude: Double?,
        @SerializedName("lng", alternate = ["longitude"])
        val longitude: Double?,
        @SerializedName("mBearing")
        val mBearing: Int?,
        @SerializedName("mDistance")
        val mDistance: Int?,
        @SerializedName("mSpeed")
        val mSpeed: Int?,
        @SerializedName("mUpdateAt")
        val mUpdateAt: Int?
    ):Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Six fields, each written as a flag and an optional value in declaration order. With all
         * fields null this writes six zero ints and nothing else.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (latitude == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(latitude)
            }
            if (longitude == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(longitude)
            }
            if (mBearing == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mBearing)
            }
            if (mDistance == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mDistance)
            }
            if (mSpeed == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mSpeed)
            }
            if (mUpdateAt == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mUpdateAt)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RouteCoordinate> =
                object : Parcelable.Creator<RouteCoordinate> {
                    override fun createFromParcel(parcel: Parcel): RouteCoordinate {
                        // Arguments are read top to bottom in the same order as writeToParcel: two
                        // doubles, then four ints, each after its flag.
                        return RouteCoordinate(
                            latitude = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                            longitude = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                            mBearing = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                            mDistance = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                            mSpeed = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                            mUpdateAt = parcel.readInt().let { if (it == 0) null else parcel.readInt() })
                    }

                    override fun newArray(size: Int): Array<RouteCoordinate?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
