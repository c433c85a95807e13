/*
 * Stand-in for the backend's taxi position endpoint (PUT /taxi-position/v3, and v2 for the older client) that the location
 * service's position reports reach: it keeps the driver's last reported position (geohash) and
 * answers with the open ride offers of RideEndpoints' state, whether the reported ride was
 * cancelled (or ended as a no-show) and when it last changed, whether the fix is near its pickup (or the passenger on board), whether it may be
 * cancelled or marked a no-show, whether DeliveryEndpoints holds delivery offers open to the session's driver,
 * and the driver's balance; for a driver whose face verification a run
 * or test set (VERIFICATIONS, by the session's driver), also verification_required and its fields.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import ch.hsr.geohash.GeoHash
import ch.hsr.geohash.WGS84Point
import ch.hsr.geohash.util.VincentyGeodesy

object TaxiPositionEndpoints {

    const val LAST_POSITION = "taxi-position.last"
    const val VERIFICATIONS = "taxi-position.verifications"
    private const val NEAR_METERS = 200.0

    private val gson = Gson()

    /** Driver id to the verification fields that the driver's position answers carry. */
    fun verifications(backend: BackendStandIn) =
        backend.state.getOrPut(VERIFICATIONS) { java.util.concurrent.ConcurrentHashMap<String, Map<String, Any?>>() } as MutableMap<String, Map<String, Any?>>

    fun install(backend: BackendStandIn, basePath: String = ""): BackendStandIn {
        val state = RideEndpoints.state(backend)
        val answer: (okhttp3.mockwebserver.RecordedRequest) -> okhttp3.mockwebserver.MockResponse = { request ->
            val report = JsonParser.parseString(request.body.readUtf8()).asJsonObject
            backend.state[LAST_POSITION] = report.get("geohash")?.asString ?: ""
            val rideId = report.get("ride_id")?.asString
            val driverId = AuthEndpoints.sessionDriverId(backend, request)
            val verification = driverId?.let { verifications(backend)[it] }.orEmpty()
            synchronized(state) {
                RideEndpoints.withdrawExpiredOffers(state)
                val offers = state.offers.values.map { offer ->
                    val pickup = (offer["ride_request"] as Map<*, *>)["pickup"] as Map<*, *>
                    mapOf(
                        "ride_request_id" to offer["ride_id"], "street" to pickup["street"],
                        "lat" to pickup["lat"], "lng" to pickup["lng"], "pickup" to pickup,
                        "initial_payment_method" to offer["initial_payment_method"], "is_order" to false,
                        "offer_show_time" to offer["offer_show_time"],
                    )
                }
                val ride = rideId?.let { state.rides[it] }
                val pickup = (ride?.ride?.get("ride_request") as Map<*, *>?)?.get("pickup") as Map<*, *>?
                val fix = report.get("geohash")?.asString?.takeIf { it.isNotEmpty() }?.let { GeoHash.fromGeohashString(it).originatingPoint }
                val nearPickup = fix != null && pickup != null &&
                    VincentyGeodesy.distanceInMeters(fix, WGS84Point(pickup["lat"] as Double, pickup["lng"] as Double)) <= NEAR_METERS
                val assigned = ride?.status == "ACCEPTED_BY_DRIVER"
                BackendStandIn.json(200, gson.toJson(verification + mapOf(
                    "ride_offers" to offers,
                    "canceled" to (rideId != null && state.rides[rideId]?.status in setOf("CANCELED", "NO_SHOW")),
                    "ride_updated_at" to ride?.let { RideEndpoints.updatedAt(it, request) },
                    "nearby_customer" to (ride?.status == "IN_RIDE" || assigned && nearPickup),
                    "can_cancel" to assigned,
                    "enable_no_show" to (assigned && nearPickup),
                    "list_offer_show_time" to state.offerShowTime,
                    "has_order_offers" to (driverId != null && DeliveryEndpoints.openOffers(backend, driverId).isNotEmpty()),
                    "balance" to mapOf("balance" to state.balance, "is_ride_balance_verified" to (state.balance >= 0)),
                )))
            }
        }
        // The older client's position polling reports to v2 and reads the same answer.
        return backend.route("PUT", "$basePath/taxi-position/v3", answer).route("PUT", "$basePath/taxi-position/v2", answer)
    }
}
