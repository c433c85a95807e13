/*
 * Stand-in for the backend's driver records, the one store of drivers that the stand-in's parts
 * share: a record per driver id, the driver's fields under their JSON names (id, name, phone,
 * email, photo, car, rating_average, tier, devices, ewallet_number, ...). GET /driver/{id} answers
 * the record; the profile's PATCH /driver/{id}/ (a "parent[name]" field goes into the parent
 * object) and the older client's PATCH /driver/{id} (the older car form's flat plate, brand, model,
 * color and year go into the car) set the posted fields on it. A sign-in adds the
 * account's fields to its driver's record, and GET /driver/properties answers the signed-in
 * driver's record (AuthEndpoints); the wallet keeps its driver's e-wallet there (WalletEndpoints).
 */
package me.com.mitario.backend

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object DriverRecords {

    const val RECORDS = "drivers.records"

    private val gson = Gson()

    /** The older car form's flat fields, and their names in the driver's car. */
    private val olderCarFields = mapOf("plate" to "license_plate", "brand" to "brand", "model" to "model", "color" to "color", "year" to "year")

    /** Driver id to the driver's record. */
    @Suppress("UNCHECKED_CAST")
    fun of(backend: BackendStandIn) =
        backend.state.getOrPut(RECORDS) { ConcurrentHashMap<String, MutableMap<String, Any?>>() } as MutableMap<String, MutableMap<String, Any?>>

    /** The record of driver [id], a new one when the store has none. */
    fun record(backend: BackendStandIn, id: String): MutableMap<String, Any?> =
        of(backend).let { records -> synchronized(records) { records.getOrPut(id) { mutableMapOf("id" to id) } } }

    /** The routes that read and change a driver's record; each part that answers for drivers installs them. */
    fun install(backend: BackendStandIn): BackendStandIn {
        val records = of(backend)
        fun patch(request: RecordedRequest): MockResponse {
            val fields = BackendStandIn.form(request)
            val record = synchronized(records) {
                records[request.requestUrl!!.pathSegments[1]]?.apply {
                    fields.forEach { (key, value) ->
                        val nested = Regex("(.+)\\[(.+)]").matchEntire(key)?.groupValues ?: olderCarFields[key]?.let { listOf(key, "car", it) }
                        @Suppress("UNCHECKED_CAST")
                        if (nested == null) put(key, value)
                        else (getOrPut(nested[1]) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[nested[2]] = value
                    }
                }
            }
            return if (record == null) error(404, "no such driver") else BackendStandIn.json(200, "{}")
        }
        return backend
            .route("GET", "/driver/{id}") { request ->
                val record = synchronized(records) { records[request.requestUrl!!.pathSegments.last()]?.toMap() }
                if (record == null) error(404, "no such driver") else BackendStandIn.json(200, gson.toJson(record))
            }
            .route("PATCH", "/driver/{id}/") { patch(it) }
            .route("PATCH", "/driver/{id}") { patch(it) }
    }

    /** The answer to a driver's record as JSON (for the parts that answer it under other paths). */
    fun json(backend: BackendStandIn, id: String): MockResponse {
        val records = of(backend)
        return BackendStandIn.json(200, gson.toJson(synchronized(records) { record(backend, id).toMap() }))
    }

    private fun error(status: Int, message: String): MockResponse =
        BackendStandIn.json(status, gson.toJson(mapOf("message" to message))).setStatus("HTTP/1.1 $status $message")
}
