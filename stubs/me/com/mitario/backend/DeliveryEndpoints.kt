/*
 * Stand-in for the backend's delivery orders that the older delivery screens and services call
 * under /erush: the offers open to the signed-in driver (GET /erush/offers), an offer's acceptance
 * (the order goes to the first driver who accepts it while it is open) and refusal, an order read
 * by its reference code, its status changes (arrived at the pickup, picked up with the purchase
 * amount, not picked up, arrived at the drop-off, not delivered with the refund, cancelled), the
 * payment charged on delivery, which delivers the order, and the driver's orders of a period
 * (GET /erush/ordersByDriver?from=&to=, by the day each order was made). Orders are kept in
 * memory; a run or test opens one with openOffer(). The driver is the one whose session token
 * (AuthEndpoints' sessions) the request carries.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object DeliveryEndpoints {

    const val ORDERS = "delivery.orders"

    /** An order as the backend keeps it: [order] is its answer body (OrderDeliveryData's names), [offer] its offer (DeliveryOfferData's). */
    class Order(val order: MutableMap<String, Any?>, val offer: Map<String, Any?>) {
        var status: String
            get() = order["status"] as String
            set(value) { order["status"] = value }
        var driverId: String? = null
        val refusedBy = mutableSetOf<String>()
    }

    /** The status changes each status allows (the payment delivers a picked-up order). */
    private val next = mapOf(
        "ACCEPTED" to setOf("ARRIVEDATPICKUP", "CANCELLED"),
        "ARRIVEDATPICKUP" to setOf("PICKEDUP", "NOTPICKEDUP", "CANCELLED"),
        "PICKEDUP" to setOf("ARRIVEDDESTINATION", "NOTDELIVERED"),
        "ARRIVEDDESTINATION" to setOf("NOTDELIVERED"),
    )

    private val gson = Gson()

    /** Reference code to order. */
    @Suppress("UNCHECKED_CAST")
    fun orders(backend: BackendStandIn) =
        backend.state.getOrPut(ORDERS) { mutableMapOf<String, Order>() } as MutableMap<String, Order>

    /** Opens an order [number] to the drivers: from the pickup to the drop-off, its fee and the purchase the driver pays for. */
    fun openOffer(backend: BackendStandIn, number: String, pickupAddress: String, pickupLat: Double, pickupLng: Double,
                  dropoffLat: Double, dropoffLng: Double, deliveryFee: Double, purchaseAmount: Double, recipientName: String) {
        val order = mutableMapOf<String, Any?>(
            "id" to number, "referenceCode" to number, "title" to number, "orderType" to "delivery",
            "deliverySource" to "external", "paymentType" to "COD", "status" to "ALLOCATIONSTARTED",
            "zone" to pickupAddress, "pickupLat" to pickupLat, "pickupLng" to pickupLng,
            "dropoffLat" to dropoffLat, "dropoffLng" to dropoffLng, "deliveryFee" to deliveryFee,
            "codAmount" to purchaseAmount, "recipientName" to recipientName, "createdAt" to System.currentTimeMillis(),
        )
        val offer = mapOf(
            "order_number" to number, "address" to pickupAddress, "start_latitude" to pickupLat,
            "start_longitude" to pickupLng, "end_latitude" to dropoffLat, "end_longitude" to dropoffLng,
            "fare" to deliveryFee, "auto_accept" to false,
            "price_range" to mapOf("lower_bound" to "$purchaseAmount", "upper_bound" to "$purchaseAmount"),
        )
        val orders = orders(backend)
        synchronized(orders) { orders[number] = Order(order, offer) }
    }

    /** The offers open to driver [id]: orders not yet allocated that the driver has not refused. */
    fun openOffers(backend: BackendStandIn, id: String): List<Map<String, Any?>> = orders(backend).let { orders ->
        synchronized(orders) { orders.values.filter { it.status == "ALLOCATIONSTARTED" && id !in it.refusedBy }.map { it.offer } }
    }

    fun install(backend: BackendStandIn): BackendStandIn {
        val orders = orders(backend)
        fun driver(request: RecordedRequest) = AuthEndpoints.sessionDriverId(backend, request)
        fun segment(request: RecordedRequest, index: Int) = request.requestUrl!!.pathSegments[index]
        fun answer(order: Order) = BackendStandIn.json(200, gson.toJson(order.order))
        /** The order of [request]'s path segment [index], held by its driver, answered by [change]. */
        fun held(request: RecordedRequest, index: Int, change: (Order) -> MockResponse): MockResponse = synchronized(orders) {
            val order = orders[segment(request, index)]
            when {
                order == null -> failure(404, "no such order")
                order.driverId == null || order.driverId != driver(request) -> failure(403, "the order is not this driver's")
                else -> change(order)
            }
        }
        return backend
            .route("GET", "/erush/offers") { request ->
                val id = driver(request) ?: return@route failure(401, "no session")
                BackendStandIn.json(200, gson.toJson(openOffers(backend, id)))
            }
            .route("POST", "/erush/offer/{number}/accept") { request ->
                val id = driver(request) ?: return@route failure(401, "no session")
                synchronized(orders) {
                    val order = orders[segment(request, 2)]
                    when {
                        order == null -> failure(404, "no such order")
                        order.status == "CANCELLED" -> failure(403, "the order was cancelled")
                        order.status != "ALLOCATIONSTARTED" || id in order.refusedBy -> failure(409, "the order is taken")
                        else -> {
                            order.driverId = id
                            order.status = "ACCEPTED"
                            // the app knows its driver in the order by the driver's id
                            order.order["driver"] = mapOf("driverName" to id)
                            answer(order)
                        }
                    }
                }
            }
            .route("POST", "/erush/offer/{number}/refuse") { request ->
                val id = driver(request) ?: return@route failure(401, "no session")
                synchronized(orders) { orders[segment(request, 2)]?.refusedBy?.add(id) }
                    ?.let { BackendStandIn.json(200, "{}") } ?: failure(404, "no such order")
            }
            .route("GET", "/erush/order/{reference}") { request ->
                synchronized(orders) { orders[segment(request, 2)]?.let { answer(it) } } ?: failure(404, "no such order")
            }
            .route("PUT", "/erush/order/{reference}/status") { request ->
                val body = BackendStandIn.jsonObject(request)
                val status = body.get("status")?.asString.orEmpty()
                val amount = body.get("amount")?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull()
                held(request, 2) { order ->
                    if (status !in next[order.status].orEmpty()) return@held failure(409, "the order is ${order.status}")
                    order.status = status
                    when (status) {
                        // what the driver paid for the goods at the pickup
                        "PICKEDUP" -> order.order["externalCost"] = amount ?: 0.0
                        "NOTDELIVERED" -> order.order["payment"] = mapOf("amount" to (amount ?: 0.0), "paymentStatus" to "REFUNDED")
                    }
                    answer(order)
                }
            }
            .route("POST", "/erush/order/{id}/payment") { request ->
                val body = BackendStandIn.jsonObject(request)
                fun value(name: String) = body.get(name)?.asDouble ?: 0.0
                held(request, 2) { order ->
                    if (order.status != "PICKEDUP" && order.status != "ARRIVEDDESTINATION") {
                        return@held failure(409, "the order is ${order.status}")
                    }
                    order.status = "DELIVERED"
                    order.order += mapOf(
                        "isPaid" to true, "tipAmount" to value("tip"), "totalAmount" to value("total"),
                        "paymentReference" to "R-${order.order["id"]}",
                        "payment" to mapOf("amount" to value("fare"), "tip" to value("tip"), "total" to value("total"),
                            "balance" to value("pending_amount"), "paymentStatus" to "PAID", "receiptId" to "R-${order.order["id"]}"),
                    )
                    answer(order)
                }
            }
            .route("GET", "/erush/ordersByDriver") { request ->
                val id = driver(request) ?: return@route failure(401, "no session")
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val from = request.requestUrl!!.queryParameter("from").orEmpty()
                val to = request.requestUrl!!.queryParameter("to").orEmpty()
                val held = synchronized(orders) {
                    orders.values.filter { it.driverId == id && day.format(Date(it.order["createdAt"] as Long)) in from..to }.map { it.order }
                }
                BackendStandIn.json(200, gson.toJson(held))
            }
    }

    private fun failure(code: Int, message: String): MockResponse =
        BackendStandIn.json(code, gson.toJson(mapOf("replyCode" to code, "replyMessage" to message)))
}
