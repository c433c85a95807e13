/*
 * Copies one Location into a Gson-serializable object whose JSON names come from SerializedName,
 * so renaming a property leaves the JSON unchanged. Every value except distance is read once, at
 * construction.
 */
package app.country

import android.location.Location
import com.google.gson.annotations.SerializedName

class LocationSnapshot(location: Location) {

    @SerializedName("geo_location")
    var geoLocation = GeoPoint().apply {
        latitude = location.latitude
        longitude = location.longitude
    }

    /**
     * Not taken from the Location, so it stays 0 unless a caller sets it.
     */
    @SerializedName("distance")
    var distance = 0f

    @SerializedName("accuracy")
    var accuracy = location.accuracy

    /**
     * The Location's bearing is sent under the name heading.
     */
    @SerializedName("heading")
    var heading = location.bearing

    @SerializedName("speed")
    var speed = location.speed

    @SerializedName("time")
    var time = location.time

    @SerializedName("has_speed")
    var hasSpeed = location.hasSpeed()

    class GeoPoint {
        @SerializedName("lat")
        var latitude: Double = 0.0

        @SerializedName("lng")
        var longitude: Double = 0.0
    }

}
