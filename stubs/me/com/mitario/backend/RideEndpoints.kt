/*
 * Stand-in for the backend's ride endpoints that ApiService calls: ride offers (accepted once while
 * they are open, with 201 and the ride, else refused as taken or expired; a refusal, the older
 * client's GET among them, closes the offer), the rides a driver holds (assigned, boarded,
 * cancelled, paid; the older client fetches one it holds, with ISO time stamps), the taximeter reports, the fare the backend settles for a finished ride (VAT on
 * top of the fare its taximeter tariff gives for the reported distance and time, and the commission), the payment of a ride (the newer
 * client's JSON or the older payments sync's form; it ends the ride and adds it, with the amounts it carried, to ScreensEndpoints' ride history), the online
 * remainder of a ride whose online prepayment falls short (with the support number of the driver's area), the passenger rating settings of a
 * payment and the ratings the rating service gets, the driver's free / busy state and the surge
 * areas of the heat map. Offers reach the app over PubNub; a test opens one here with
 * openOffer() before handing the same offer to the app's subscribe callback.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import ch.hsr.geohash.GeoHash
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.GzipSource
import okio.buffer

object RideEndpoints {

    const val RIDES = "ride.state"

    /** A ride as the backend keeps it; [ride] is its answer body (RideData's JSON names). */
    class Ride(val id: String, val ride: MutableMap<String, Any?>) {
        var status: String
            get() = ride["status"] as String
            set(value) { ride["status"] = value }
        /** Still the driver's: not cancelled, finished or ended as a no-show. */
        val active get() = status !in setOf("CANCELED", "FINISHED", "NO_SHOW")
        val taximeterReports = mutableListOf<String>()
        var payment: Map<String, Any?>? = null
        var remainingAmount = 0.0
        var cancelRequests = 0
    }

    /** The driver's rides, open offers, availability and surges. */
    class State {
        val offers = mutableMapOf<String, MutableMap<String, Any?>>()
        val rides = mutableMapOf<String, Ride>()
        var busy = true
        var balance = 0.0
        val surges = mutableListOf<Map<String, Any?>>()
        val ratings = mutableListOf<Map<*, *>>()
        var vatRate = 0.15
        var commissionRate = 0.2
        // the tariff of new offers: boarding fee, per km and per minute, as the taximeter formula says
        var boardingFee = 5.0
        var perKm = 2.0
        var perMinute = 0.5
        // new offers' long-distance tariff, if any: its formula and the threshold in km from which it applies
        var longDistance: Pair<String, Double>? = null
        var offerShowTime = 30
        // when each open offer was opened: one not accepted within its show time is withdrawn
        val offeredAt = mutableMapOf<String, Long>()
        // the driver_refused flag each withdrawn offer came with
        val refused = mutableMapOf<String, String?>()
    }

    private val gson = Gson()

    fun state(backend: BackendStandIn): State = backend.state.getOrPut(RIDES) { State() } as State

    /** Opens an offer for [rideId] with the passenger and pickup (street, and the neighbourhood, city and state given) the accepted ride will carry. */
    fun openOffer(backend: BackendStandIn, rideId: String, passengerName: String, passengerPhone: String,
                  pickupStreet: String, pickupLat: Double, pickupLng: Double, paymentMethod: String = "CASH",
                  prepaid: Double = 0.0, pickupNeighborhood: String? = null, pickupCity: String? = null, pickupState: String? = null) {
        val state = state(backend)
        synchronized(state) {
            state.offers[rideId] = mutableMapOf(
                "ride_id" to rideId,
                "status" to "ACCEPTED_BY_DRIVER",
                "customer" to mapOf("id" to "p-$rideId", "name" to passengerName, "phone" to passengerPhone),
                "passengers" to mapOf("p-$rideId" to mapOf("id" to "p-$rideId", "name" to passengerName, "phone" to passengerPhone)),
                "ride_request" to mapOf(
                    // the app reads the pickup's position from its geohash
                    "pickup" to mapOf("street" to pickupStreet, "neighborhood" to pickupNeighborhood, "city" to pickupCity,
                        "state" to pickupState, "lat" to pickupLat, "lng" to pickupLng,
                        "geohash" to GeoHash.withCharacterPrecision(pickupLat, pickupLng, 12).toBase32()),
                ),
                "initial_payment_method" to mapOf("method" to paymentMethod, "charge_type" to paymentMethod),
                "fare_estimate" to prepaid,
                "offer_show_time" to state.offerShowTime,
                "taximeter" to mapOf("type" to "editable", "service" to "economy", "identifier" to "economy",
                    "boarding_fee" to state.boardingFee, "minimum_accuracy" to 50,
                    "ride_price_formula" to "boardingFee + distanceInKm * ${state.perKm} + durationInMinute * ${state.perMinute}") +
                    (state.longDistance?.let { mapOf("long_distance_equation" to it.first, "long_distance_threshold" to it.second) } ?: emptyMap()),
                // how fresh and how accurate a fix must be before the in-ride screen charges on it
                "taximeter_configs" to mapOf("location_fetch_max_tries" to 3, "location_min_accuracy" to 50,
                    "identify_older_location_time" to 60),
                "updated_at" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date()),
                "messaging" to listOf(
                    mapOf("id" to "m1", "text" to "I am on my way", "type" to "D2P"),
                    mapOf("id" to "m2", "text" to "I am waiting outside", "type" to "P2D"),
                ),
            )
            state.offeredAt[rideId] = System.currentTimeMillis()
        }
    }

    /** Withdraws each open offer whose show time has passed without an accept (the caller holds the state). */
    fun withdrawExpiredOffers(state: State) {
        val now = System.currentTimeMillis()
        state.offers.values.removeIf { offer ->
            now - (state.offeredAt[offer["ride_id"]] ?: now) > (offer["offer_show_time"] as Int) * 1000L
        }
    }

    /** When [ride] last changed, as [request]'s client reads it: the older client (User-Agent EDAM-…) takes ISO-8601 UTC. */
    fun updatedAt(ride: Ride, request: RecordedRequest): String? {
        val updated = ride.ride["updated_at"] as String? ?: return null
        if (request.getHeader("User-Agent")?.startsWith("EDAM-") != true) return updated
        val date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(updated)!!
        return java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(date)
    }

    private fun body(ride: Ride, request: RecordedRequest) = gson.toJson(ride.ride + ("updated_at" to updatedAt(ride, request)))

    fun install(backend: BackendStandIn, basePath: String = ""): BackendStandIn {
        val state = state(backend)
        val billing: (RecordedRequest) -> MockResponse = { request ->
            val query = request.requestUrl!!
            synchronized(state) {
                val ride = state.rides[query.queryParameter("ride_id")]
                    ?: return@synchronized failure(404, "No such ride")
                val distance = query.queryParameter("ride_distance")?.toDoubleOrNull() ?: 0.0
                val duration = query.queryParameter("ride_time")?.toDoubleOrNull() ?: 0.0
                // the ride's tariff on the reported metres and seconds
                val boardingFee = (ride.ride["taximeter"] as Map<*, *>?)?.get("boarding_fee") as Double? ?: 0.0
                val value = boardingFee + distance / 1000 * state.perKm + duration / 60 * state.perMinute
                val fare = fare(state, value, distance, duration).toMutableMap()
                // an online prepayment below the total leaves the rest to be paid online
                val prepaid = ride.ride["fare_estimate"] as Double? ?: 0.0
                val total = value * (1 + state.vatRate)
                if ((ride.ride["initial_payment_method"] as Map<*, *>)["method"] != "CASH" && total > prepaid) {
                    ride.remainingAmount = total - prepaid
                    fare["ride_apple_pay_remaining_payment"] = mapOf("remaining_amount_status" to true,
                        "remaining_amount" to ride.remainingAmount, "waiting_screen_time" to 60.0,
                        "waiting_screen_title" to "Waiting for the online payment",
                        "waiting_screen_message" to "The passenger pays the rest online",
                        // the support number of the area the session's driver works in
                        "contact_support" to AuthEndpoints.sessionDriverId(backend, request)?.let { AuthEndpoints.areas(backend)[it]?.get("driver_help_center_number") })
                }
                BackendStandIn.json(200, gson.toJson(fare))
            }
        }
        return backend
            .route("PUT", "$basePath/ride-offer/{ride-id}") { request ->
                val rideId = lastSegment(request)
                synchronized(state) {
                    withdrawExpiredOffers(state)
                    val offer = state.offers.remove(rideId)
                        ?: return@synchronized failure(404, "The ride offer is no longer available")
                    val ride = Ride(rideId, offer)
                    state.rides[rideId] = ride
                    state.busy = true
                    // 201: the ride is created for this driver (the older client takes only 201 as assigned)
                    BackendStandIn.json(201, body(ride, request))
                }
            }
            .route("DELETE", "$basePath/ride-offer/{ride-id}") { request ->
                synchronized(state) {
                    state.offers.remove(lastSegment(request))
                    state.refused[lastSegment(request)] = request.requestUrl?.queryParameter("driver_refused")
                }
                BackendStandIn.json(200, "")
            }
            // the older client's refusal (RideOfferEndpoint.refuseRideOffer) closes the offer too
            .route("GET", "$basePath/ride-offer/{ride-id}") { request ->
                synchronized(state) { state.offers.remove(lastSegment(request)) }
                BackendStandIn.json(200, "{}")
            }
            .route("DELETE", "$basePath/ride/{rideID}") { request ->
                synchronized(state) {
                    val ride = state.rides[lastSegment(request)] ?: return@synchronized failure(404, "No such ride")
                    ride.status = "CANCELED"
                    ride.cancelRequests++
                    BackendStandIn.json(200, "")
                }
            }
            .route("GET", "$basePath/driver/activeRides") {
                synchronized(state) {
                    val active = state.rides.values.filter { it.active }
                    BackendStandIn.json(200, gson.toJson(active.map { it.ride }))
                }
            }
            // the older client's fetch of a ride it holds; one that ended is no longer the driver's
            .route("GET", "$basePath/ride/driver/{ride-id}") { request ->
                synchronized(state) {
                    val ride = state.rides[lastSegment(request)]?.takeIf { it.active }
                        ?: return@synchronized failure(404, "No such ride")
                    BackendStandIn.json(200, body(ride, request))
                }
            }
            .route("PUT", "$basePath/ride/boarding/{ride-id}") { request ->
                synchronized(state) {
                    val ride = state.rides[lastSegment(request)] ?: return@synchronized failure(404, "No such ride")
                    val boards = JsonParser.parseString(request.body.readUtf8()).asJsonArray.map { it.asJsonObject }
                    // "no_show" "1" marks a passenger who did not come; a ride none boarded ends as a no-show.
                    val showed = boards.filter { it.get("no_show")?.asString != "1" }
                    ride.status = if (showed.isEmpty()) "NO_SHOW" else "IN_RIDE"
                    val order = showed.map { it.get("customer_id")?.asString }.filterNotNull()
                    ride.ride["drop_off_order"] = order
                    BackendStandIn.json(200, gson.toJson(mapOf("drop_off_order" to order)))
                }
            }
            .route("POST", "$basePath/ride-taximeter/{ride-id}") { request ->
                synchronized(state) {
                    val ride = state.rides[lastSegment(request)] ?: return@synchronized failure(404, "No such ride")
                    // the app gzips its reports: each is kept as the JSON it sent
                    ride.taximeterReports += if (request.getHeader("Content-Encoding") == "gzip")
                        GzipSource(request.body).buffer().readUtf8() else request.body.readUtf8()
                    if (ride.status != "FINISHED") ride.status = "IN_RIDE" // a paid ride stays finished
                    BackendStandIn.json(200, "")
                }
            }
            .route("GET", "$basePath/billing-details", billing)
            // the older client asks for the same receipt by the fix where the ride ended
            .route("GET", "$basePath/receipt-by-location", billing)
            .route("GET", "$basePath/applepay-remaining-payment-status/{ride-id}") { request ->
                synchronized(state) {
                    val ride = state.rides[lastSegment(request)] ?: return@synchronized failure(404, "No such ride")
                    BackendStandIn.json(200, gson.toJson(mapOf("applepay_remaining_payment" to mapOf(
                        "remaining_amount_status" to (ride.remainingAmount > 0),
                        "remaining_amount" to ride.remainingAmount,
                    ))))
                }
            }
            .route("POST", "$basePath/payment") { request ->
                // the newer client posts JSON, the older one's payments sync (PaymentEndpoint) a form
                val body = BackendStandIn.jsonObject(request)
                val form = BackendStandIn.form(request)
                val rideId = form["ride_id"] ?: body.get("ride_id")?.asString
                synchronized(state) {
                    val ride = state.rides[rideId] ?: return@synchronized failure(404, "No such ride")
                    if (ride.payment != null) return@synchronized failure(409, "The ride is already paid")
                    val value = form["value"]?.toDoubleOrNull() ?: body.get("value")?.asDouble ?: 0.0
                    if (value <= 0.0) return@synchronized failure(422, "The amount must be above zero")
                    val method = form["payment_method"] ?: body.get("payment_method")?.asString
                    ride.payment = mapOf("value" to value, "payment_method" to method)
                    ride.status = "FINISHED"
                    state.busy = false
                    state.balance -= value * state.commissionRate
                    // the paid ride joins the driver's ride history, as the job history lists it, with no issue reported yet
                    val pickup = (ride.ride["ride_request"] as Map<*, *>)["pickup"] as Map<*, *>
                    val history = ScreensEndpoints.rides(backend)
                    synchronized(history) { history += mapOf("_id" to ride.id, "customer" to ride.ride["customer"], "report_issue" to false,
                        "created_at" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date()),
                        "address" to mapOf("FormattedAddress" to pickup["street"]),
                        "payment" to mapOf("final_value" to value, "pay_method" to method) + listOf("amount_due", "amount_surcharge", "amount_vat")
                            .associateWith { form[it]?.toDoubleOrNull() ?: body.get(it)?.asDouble }) }
                    BackendStandIn.json(200, gson.toJson(mapOf(
                        "payment_id" to UUID.randomUUID().toString(),
                        "first_ride_completed" to (state.rides.values.count { it.payment != null } == 1),
                        "rate_passenger_configs" to mapOf("is_rate_passenger_enable" to true,
                            "rating_options" to listOf(mapOf("category" to "late", "show_comment" to true))),
                    )))
                }
            }
            .route("PUT", "$basePath/driver/busy/{status}/v2") { request ->
                val busy = request.requestUrl!!.pathSegments.let { it[it.size - 2] }
                synchronized(state) {
                    state.busy = busy != "0"
                    BackendStandIn.json(200, gson.toJson(mapOf(
                        "message" to if (state.busy) "busy" else "free",
                        "balance" to mapOf("balance" to state.balance, "is_ride_balance_verified" to (state.balance >= 0)),
                    )))
                }
            }
            .route("GET", "$basePath/surge-by-geohash/{latlng-hash}") { request ->
                val area = lastSegment(request)
                synchronized(state) {
                    val surges = state.surges.filter { surge ->
                        (surge["geohashes"] as List<*>).any { (it as String).startsWith(area.take(4)) }
                    }
                    BackendStandIn.json(200, gson.toJson(mapOf("size" to surges.size.toDouble(),
                        "draw_multiplier" to true, "surges" to surges)))
                }
            }
    }

    /** The fare of a finished ride: the reported value with VAT on top, less the commission. */
    private fun fare(state: State, value: Double, distance: Double, duration: Double): Map<String, Any?> {
        val vat = value * state.vatRate
        val total = value + vat
        return mapOf(
            "ride_value" to value,
            "amount_vat" to vat,
            "distance" to distance,
            "duration" to duration,
            "ride_receipt" to mapOf(
                "ride_value" to value,
                "vat_on_ride_value" to vat,
                "sub_total" to value,
                "value_added_tax" to vat,
                "total_amount_with_tax" to total,
                "driver_earnings" to total - value * state.commissionRate,
                "jeeny_commission" to state.commissionRate * 100, // in percent, as the receipt shows it
                "cash_to_be_collected" to total,
                "adjusted_distance" to distance / 1000, // in km, as the charge screen shows it (the duration stays in seconds)
                "adjusted_duration" to duration,
            ),
        )
    }

    /** The rating service (RATING_BASE_URL): each rating it gets is kept. */
    fun installRatings(backend: BackendStandIn, basePath: String): BackendStandIn {
        val state = state(backend)
        return backend.route("POST", "$basePath/ratings") { request ->
            val ratings = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonArray("ratings")
            synchronized(state) { ratings.forEach { state.ratings += gson.fromJson(it, Map::class.java) } }
            BackendStandIn.json(200, "{}")
        }
    }

    private fun lastSegment(request: RecordedRequest): String =
        request.requestUrl?.pathSegments?.lastOrNull().orEmpty()

    private fun failure(code: Int, message: String): MockResponse =
        BackendStandIn.json(code, gson.toJson(mapOf("replyCode" to code, "replyMessage" to message)))
}
