/*
 * Describes one ride as a Gson-mapped JSON payload, in which each @SerializedName key fills the
 * property below it and any missing key leaves that property's initializer value. The nested types
 * cover the ride's passengers, the addresses of its request, its fare estimate and route, and its
 * taximeter settings. Some of them implement Parcelable, and each of those writes its fields in a
 * fixed order that its CREATOR reads back in exactly that order, so the two must change together.
 * Nullable lists and objects are written behind a 0/1 presence int, followed by a size and the
 * items. Taximeter.postProcess is separate from parsing and has to be called on a parsed Taximeter
 * to reset unusable long-distance fields.
 */
package me.com.mitario.data.datasource.remote.model.response.taxiposition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level ride payload with mutable properties that Gson fills by reflection, using the
 * no-argument constructor so every initializer below applies before JSON values overwrite it.
 */
class RideData : Parcelable {

    @SerializedName("is_carpool")
    var isCarpoolRequest: Boolean = false

    @SerializedName("customer")
    var passenger: Passenger? = null

    @SerializedName("ride_id")
    var rideId: String? = null

    /**
     * Starts as an empty HashMap, so a payload without "passengers" gives an empty map rather than
     * null.
     */
    @SerializedName("passengers")
    var passengerMap: Map<String, Passenger> = HashMap()

    @SerializedName("status")
    var status: String? = null

    @SerializedName("fare_estimate")
    var fareEstimate: Double = 0.toDouble()

    @SerializedName("surge_multiplier")
    var surgeMultiplier: Double = 0.toDouble()

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("taximeter")
    var taximeterResponse: Taximeter? = null

    @SerializedName("taximeter_configs")
    var taximeterConfigsForWeakGps: TaxiMeterConfigs? = null

    @SerializedName("enable_pin")
    var forceRequestPaymentPin: Boolean = false

    @SerializedName("initial_payment_method")
    var paymentMethod: PaymentMethod? = null

    @SerializedName("messaging")
    var messaging: List<Messaging> = ArrayList()

    @SerializedName("wallet_payment")
    var walletPayment: Boolean = false

    @SerializedName("currency_round_formula")
    var currencyRoundFormula: String? = null

    @SerializedName("rate_passenger_options")
    var rateOptions: List<RateCategories>? = null

    @SerializedName("is_offline")
    var paymentPreAuthorized: Boolean = false

    /**
     * Stays -1 when "offline_maximum_value" is absent, unlike the 0.0 defaults of the other
     * amounts.
     */
    @SerializedName("offline_maximum_value")
    var paymentMaxPreAuthorizedValue: Double = (-1).toDouble()

    @SerializedName("cancellation_fine")
    var cancellationFine: Double = 0.0

    @SerializedName("extra_value_maximum_value")
    var extraValueMaximumValue: Double = 0.0

    @SerializedName("allowed_payments")
    var allowedPayments: List<PaymentMethod>? = null

    @SerializedName("ride_request")
    var rideRequest: RideRequest? = null

    @SerializedName("is_order")
    var isOrder: Boolean = false

    @SerializedName("label_call_passenger")
    var labelCallPassenger: String? = null

    @SerializedName("carpool_fare_split")
    var carpoolFareSplit: MutableList<Float> = mutableListOf()

    @SerializedName("driver_stopped_detection_time_millis")
    var noMovementTimeLimitInMillis: Long = 0

    @SerializedName("drop_off_order")
    var dropOffOrder: List<String> = mutableListOf()

    /**
     * Nullable, so an explicit JSON null gives null, while a missing key keeps false.
     */
    @SerializedName("prepaid_offer_message_flag")
    var prepaidOfferMessageFlag: Boolean? = false

    /**
     * No-argument constructor, used by Gson and by CREATOR.createFromParcel below.
     */
    constructor()

    override fun describeContents() = 0

    /**
     * Writes a single marker int and none of the properties, so the parcel carries no ride values;
     * CREATOR reads that int back and returns an instance holding only the defaults.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Two optional string lists under the JSON keys "en" and "ar", parcelled in that order.
     */
    data class RateCategories(
        @SerializedName("en")
        var engReasons: ArrayList<String>? = null,
        @SerializedName("ar")
        var arReasons: ArrayList<String>? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Android's writeStringList writes a null list as length -1, and createStringArrayList
            // turns that back into null, so a null list and an empty list stay distinct across the
            // parcel.
            out.writeStringList(engReasons)
            out.writeStringList(arReasons)
        }

        companion object CREATOR : Parcelable.Creator<RateCategories> {
            /**
             * Kotlin evaluates arguments left to right, so the first list read becomes engReasons
             * and the second arReasons, matching the write order.
             */
            override fun createFromParcel(parcel: Parcel) = RateCategories(parcel.createStringArrayList(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<RateCategories?> = arrayOfNulls(size)
        }
    }

    /**
     * Seven nullable strings, parcelled one after another in declaration order.
     */
    data class Address(
        @SerializedName("geohash")
        var geohash: String? = null,
        @SerializedName("street")
        var street: String? = null,
        @SerializedName("number")
        var number: String? = null,
        @SerializedName("neighborhood")
        var neighborhood: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("reference")
        var reference: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(geohash)
            out.writeString(street)
            out.writeString(number)
            out.writeString(neighborhood)
            out.writeString(city)
            out.writeString(state)
            out.writeString(reference)
        }

        companion object CREATOR : Parcelable.Creator<Address> {
            /**
             * The seven readString calls fill the constructor parameters positionally, so
             * inserting or reordering a field must happen in both writeToParcel and here, or each
             * later value lands in the wrong property.
             */
            override fun createFromParcel(parcel: Parcel) = Address(parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }

    /**
     * Plain Gson holder, not Parcelable, so it cannot be put into a Parcel as it stands.
     */
    class Passenger {

        @SerializedName("id")
        var id: String? = null

        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("destination_lat")
        var destinationLatitude: Double = 0.toDouble()

        @SerializedName("destination_lng")
        var destinationLongitude: Double = 0.toDouble()

        @SerializedName("destination_address")
        var destinationAddress: String? = null

        @SerializedName("pin")
        var pin: String? = null

        /**
         * Defaults to a fresh PaymentMethod with null fields, so a payload without
         * "payment_method" still gives a non-null object.
         */
        @SerializedName("payment_method")
        var paymentMethod: PaymentMethod = PaymentMethod()

        @SerializedName("boarded")
        var boarded: Boolean = false
    }

    data class Messaging(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("name")
        var name: String? = null
    )

    /**
     * Groups the pickup and destination addresses, promotion and fare estimate of the request; it
     * is not Parcelable, although Address and EstimatedFare are.
     */
    class RideRequest {

        @SerializedName("pickup")
        var pickup: Address? = null

        @SerializedName("destination")
        var destination: Address? = null

        @SerializedName("promotion")
        var promotion: Promotion? = null

        @SerializedName("estimated_fare")
        var estimatedFare: EstimatedFare? = null
    }

    class PaymentMethod {

        @SerializedName("method")
        var method: String? = null

        @SerializedName("translation")
        var translation: String? = null
    }

    class Promotion {

        @SerializedName("charge_type")
        var chargeType: String? = null

        @SerializedName("max_discount")
        var maxDiscount: Double = 0.toDouble()

        @SerializedName("value")
        var value: String? = null
    }

    /**
     * Fare estimate with route data; its parcel layout is eight scalars in declaration order,
     * followed by two optional lists.
     */
    data class EstimatedFare(
        @SerializedName("lng")
        var lng: Double = 0.toDouble(),
        @SerializedName("lat")
        var lat: Double = 0.toDouble(),
        @SerializedName("geohash")
        var geohash: String? = null,
        @SerializedName("estimated_travel_time")
        var estimatedTravelTime: Int = 0,
        @SerializedName("estimated_amount")
        var estimatedAmount: Float = 0.toFloat(),
        @SerializedName("estimated_travel_distance")
        var estimatedTravelDistance: Int = 0,
        @SerializedName("vat_amount")
        var vatAmount: Float = 0.toFloat(),
        @SerializedName("surcharge")
        var surcharge: Float = 0.toFloat(),
        @SerializedName("maneuver")
        var maneuver: ArrayList<Maneuver>? = null,
        @SerializedName("route_coordinates")
        var routeCoordinates: ArrayList<Position>? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(lng)
            out.writeDouble(lat)
            out.writeString(geohash)
            out.writeInt(estimatedTravelTime)
            out.writeFloat(estimatedAmount)
            out.writeInt(estimatedTravelDistance)
            out.writeFloat(vatAmount)
            out.writeFloat(surcharge)
            // Layout for the list: 0 for null, otherwise 1, then the size, then each Maneuver
            // inline. A list of two maneuvers writes 1, 2 and then two Maneuver blocks, while an
            // empty list writes 1, 0 and comes back as an empty list rather than null.
            if (maneuver == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(maneuver!!.size)
                maneuver!!.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // Same presence, size and items layout for the route points, each written as two
            // doubles by Position.
            if (routeCoordinates == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(routeCoordinates!!.size)
                routeCoordinates!!.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<EstimatedFare> {
            override fun createFromParcel(parcel: Parcel): EstimatedFare {
                val lng = parcel.readDouble()
                val lat = parcel.readDouble()
                val geohash = parcel.readString()
                val estimatedTravelTime = parcel.readInt()
                val estimatedAmount = parcel.readFloat()
                val estimatedTravelDistance = parcel.readInt()
                val vatAmount = parcel.readFloat()
                val surcharge = parcel.readFloat()
                var maneuver: ArrayList<Maneuver>? = null
                // A flag of 0 means the writer had null, so no size follows; any other value means
                // a size and that many Maneuver records come next.
                val isManeuverListNotCreated = parcel.readInt() == 0
                if (!isManeuverListNotCreated) {
                    val size = parcel.readInt()
                    maneuver = ArrayList<Maneuver>(size)
                    // Each Maneuver reads its own fields from the current parcel position, so the
                    // lists must be read in exactly the order they were written.
                    for (i in 0 until size) {
                        maneuver.add(Maneuver.CREATOR.createFromParcel(parcel))
                    }
                }
                var positions: ArrayList<Position>? = null
                val isRoutesListNotCreated = parcel.readInt() == 0
                if (!isRoutesListNotCreated) {
                    val routesSize = parcel.readInt()
                    positions = ArrayList<Position>(routesSize)
                    for (i in 0 until routesSize) {
                        positions.add(Position.CREATOR.createFromParcel(parcel))
                    }
                }
                // The positions list read above fills routeCoordinates, the last constructor
                // parameter.
                return EstimatedFare(lng, lat, geohash, estimatedTravelTime, estimatedAmount,
                    estimatedTravelDistance, vatAmount, surcharge, maneuver, positions)
            }

            override fun newArray(size: Int): Array<EstimatedFare?> = arrayOfNulls(size)
        }
    }

    /**
     * One route step: an optional location plus two ints, parcelled as presence flag, location,
     * length, travelTime.
     */
    data class Maneuver(
            @SerializedName("geoLocation")
        var geoLocation: GeoLocation? = null,
        @SerializedName("length")
        var length: Int = 0,
        @SerializedName("travelTime")
        var travelTime: Int = 0
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The location is written only behind a 1 flag, so a null geoLocation takes one int in
            // the parcel instead of two doubles.
            if (geoLocation == null) out.writeInt(0) else {
                out.writeInt(1)
                geoLocation!!.writeToParcel(out, flags)
            }
            out.writeInt(length)
            out.writeInt(travelTime)
        }

        companion object CREATOR : Parcelable.Creator<Maneuver> {
            override fun createFromParcel(parcel: Parcel): Maneuver {
                // The flag is read first, and the location only when it is non-zero, then length
                // and travelTime in that order, matching writeToParcel.
                return Maneuver(
                    if (parcel.readInt() == 0) null else GeoLocation.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<Maneuver?> = arrayOfNulls(size)
        }
    }

    /**
     * Latitude and longitude parcelled as two doubles, in that order.
     */
    data class GeoLocation(
            @SerializedName("latitude")
        var latitude: Double = 0.toDouble(),
        @SerializedName("longitude")
        var longitude: Double = 0.toDouble()) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(latitude)
            out.writeDouble(longitude)
        }

        companion object CREATOR : Parcelable.Creator<GeoLocation> {
            override fun createFromParcel(parcel: Parcel) = GeoLocation(parcel.readDouble(),
                    parcel.readDouble())

            override fun newArray(size: Int): Array<GeoLocation?> = arrayOfNulls(size)
        }
    }

    /**
     * Same JSON keys and parcel layout as GeoLocation, but held in properties named mLatitude and
     * mLongitude.
     */
    data class Position(
            @SerializedName("latitude")
            var mLatitude: Double = 0.0,
            @SerializedName("longitude")
            var mLongitude: Double = 0.0) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(mLatitude)
            out.writeDouble(mLongitude)
        }

        companion object CREATOR : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel) = Position(parcel.readDouble(),
                    parcel.readDouble())

            override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
        }
    }


    /**
     * Taximeter settings and totals, parcelled field by field in declaration order; the one
     * boolean travels as an int.
     */
    data class Taximeter(
        @SerializedName("type")
        var taximeterType: String? = null,
        @SerializedName("service")
        var carService: String? = null,
        @SerializedName("minimum_accuracy")
        var minimumAccuracy: Float = 0.toFloat(),
        @SerializedName("minimum_speed")
        var minimumSpeed: Float = 0.toFloat(),
        @SerializedName("boarding_fee")
        var boardingFee: Float = 0.toFloat(),
        @SerializedName("waiting_time")
        var waitingTimeEnabled: Boolean = false,
        @SerializedName("identifier")
        var formulaIdentifier: String? = null,
        @SerializedName("ride_price_formula")
        var formula: String? = null,
        @SerializedName("distance_in_meters")
        var distanceInMeters: Double = 0.toDouble(),
        @SerializedName("duration_time_in_millis")
        var durationTimeInMillis: Long = 0,
        @SerializedName("waiting_time_millis")
        var waitingTimeMillis: Long = 0,
        @SerializedName("price")
        var price: Double = 0.toDouble(),
        @SerializedName("driver_price")
        var driverPrice: Double = 0.toDouble(),
        @SerializedName("long_distance_equation")
        var formulaForLongDistance: String? = null,
        @SerializedName("long_distance_threshold")
        var longDistanceThresholdInKm: Float = 0.0f
    ) : Parcelable {

        /**
         * Counts as invalid when the formula is null or the threshold is negative. A threshold of
         * 0.0 with a non-null formula is valid.
         */
        private fun isLongDistancePropertiesInvalid() = formulaForLongDistance == null
                || longDistanceThresholdInKm < 0.0

        /**
         * Gson does not call this; the caller must run it after parsing. Null formula with
         * threshold 5.0 becomes "" and 0.0; formula present with threshold -2.0 also becomes ""
         * and 0.0; formula present with threshold 3.0 stays unchanged.
         */
        fun postProcess() {
            if (isLongDistancePropertiesInvalid()) {
                formulaForLongDistance = ""
                longDistanceThresholdInKm = 0.0f
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(taximeterType)
            out.writeString(carService)
            out.writeFloat(minimumAccuracy)
            out.writeFloat(minimumSpeed)
            out.writeFloat(boardingFee)
            // true is written as 1 and false as 0; the reader takes any non-zero int as true.
            out.writeInt(if (waitingTimeEnabled) 1 else 0)
            out.writeString(formulaIdentifier)
            out.writeString(formula)
            out.writeDouble(distanceInMeters)
            out.writeLong(durationTimeInMillis)
            out.writeLong(waitingTimeMillis)
            out.writeDouble(price)
            out.writeDouble(driverPrice)
            out.writeString(formulaForLongDistance)
            out.writeFloat(longDistanceThresholdInKm)
        }

        companion object CREATOR : Parcelable.Creator<Taximeter> {
            /**
             * Positional reads in the write order: two strings, three floats, the boolean int, two
             * strings, a double, two longs, two doubles, a string, a float.
             */
            override fun createFromParcel(parcel: Parcel) = Taximeter(parcel.readString(), parcel.readString(),
                    parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt() != 0,
                    parcel.readString(), parcel.readString(), parcel.readDouble(),
                    parcel.readLong(), parcel.readLong(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readString(), parcel.readFloat())

            override fun newArray(size: Int): Array<Taximeter?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds three nullable ints from JSON, but its parcel form carries none of them.
     */
    class TaxiMeterConfigs : Parcelable {

        @SerializedName("location_fetch_max_tries")
        var locationMaxTries: Int? = null

        @SerializedName("location_min_accuracy")
        var locationMinAccuracy: Int? = null

        @SerializedName("identify_older_location_time")
        var olderLocationTime: Int? = null

        constructor()

        override fun describeContents() = 0

        /**
         * Writes only a marker int, which CREATOR below reads before returning an instance with
         * all three ints null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<TaxiMeterConfigs> {
            override fun createFromParcel(parcel: Parcel): TaxiMeterConfigs {
                // Reading the marker keeps the parcel position in step with the single int that
                // writeToParcel wrote.
                parcel.readInt()
                return TaxiMeterConfigs()
            }

            override fun newArray(size: Int): Array<TaxiMeterConfigs?> = arrayOfNulls(size)
        }
    }

    /**
     * Creator for RideData; it pairs with the writer above by consuming exactly one int.
     */
    companion object CREATOR : Parcelable.Creator<RideData> {
        override fun createFromParcel(parcel: Parcel): RideData {
            parcel.readInt()
            return RideData()
        }

        override fun newArray(size: Int): Array<RideData?> = arrayOfNulls(size)
    }
}
