package me.com.mitario.backend

import java.util.UUID

/**
 * The older driver API's payments, as the payments sync adapter sends them: a posted payment is
 * kept under a new payment id with its form fields; a second one for the same ride and customer is
 * refused.
 */
object ServicesEndpoints {

    /** payment id -> the posted form fields. */
    const val PAYMENTS = "services.payments"

    fun install(backend: BackendStandIn): BackendStandIn {
        @Suppress("UNCHECKED_CAST")
        val payments = backend.state.getOrPut(PAYMENTS) { java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>() }
            as MutableMap<String, Map<String, String>>
        return backend.route("POST", "/payment") { request ->
            val form = BackendStandIn.form(request)
            synchronized(payments) {
                if (payments.values.any { it["ride_id"] == form["ride_id"] && it["customer_id"] == form["customer_id"] }) {
                    return@route BackendStandIn.json(400, """{"replyCode":400,"replyMessage":"already paid"}""")
                }
                val id = UUID.randomUUID().toString()
                payments[id] = form
                BackendStandIn.json(200, """{"payment_id":"$id","first_ride_completed":false}""")
            }
        }
    }
}
