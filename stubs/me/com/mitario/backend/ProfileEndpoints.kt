/*
 * Stand-in for the backend's driver-profile endpoints that ApiService calls for the profile part:
 * a driver's profile is read by id, and an update sets the posted fields on it. Drivers are kept
 * in the stand-in's state by id, as field-to-value maps. The car lists (brands, colours, models by
 * brand) and the bank-details form fields by country are the stand-in's state too; a car or bank
 * update (PATCH /driver/{id}/) stores each "parent[name]" field in the driver's parent object.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object ProfileEndpoints {

    const val DRIVERS = "profile.drivers"
    const val CAR_LISTS = "profile.carLists"
    const val BANK_FIELDS = "profile.bankFields"

    private val gson = Gson()

    fun drivers(backend: BackendStandIn) =
        backend.state.getOrPut(DRIVERS) { mutableMapOf<String, MutableMap<String, Any?>>() } as MutableMap<String, MutableMap<String, Any?>>

    /** "brands", "colors" and "models/<brand>" to their names. */
    fun carLists(backend: BackendStandIn) =
        backend.state.getOrPut(CAR_LISTS) { mutableMapOf<String, List<String>>() } as MutableMap<String, List<String>>

    /** Country acronym to the bank form's fields, as field-to-value maps. */
    fun bankFields(backend: BackendStandIn) =
        backend.state.getOrPut(BANK_FIELDS) { mutableMapOf<String, List<Map<String, Any?>>>() } as MutableMap<String, List<Map<String, Any?>>>

    fun install(backend: BackendStandIn): BackendStandIn {
        val drivers = drivers(backend)
        val carLists = carLists(backend)
        val bankFields = bankFields(backend)
        return backend
            .route("GET", "/car/brands") { BackendStandIn.json(200, gson.toJson(carLists["brands"].orEmpty())) }
            .route("GET", "/car/colors") { BackendStandIn.json(200, gson.toJson(carLists["colors"].orEmpty())) }
            .route("GET", "/car/models/{brand}") { request ->
                BackendStandIn.json(200, gson.toJson(carLists["models/" + request.requestUrl!!.pathSegments.last()].orEmpty()))
            }
            .route("GET", "/bank-details/fields/{country}") { request ->
                BackendStandIn.json(200, gson.toJson(bankFields[request.requestUrl!!.pathSegments.last()].orEmpty()))
            }
            .route("PATCH", "/driver/{id}/") { request ->
                val fields = BackendStandIn.form(request)
                val driver = synchronized(drivers) {
                    drivers[request.requestUrl!!.pathSegments[1]]?.apply {
                        fields.forEach { (key, value) ->
                            val nested = Regex("(.+)\\[(.+)]").matchEntire(key)
                            if (nested == null) put(key, value)
                            else (getOrPut(nested.groupValues[1]) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[nested.groupValues[2]] = value
                        }
                    }
                }
                if (driver == null) error(404, "no such driver") else BackendStandIn.json(200, "{}")
            }
            .route("GET", "/driver/{id}") { request ->
                val driver = synchronized(drivers) { drivers[request.requestUrl!!.pathSegments.last()]?.toMap() }
                if (driver == null) error(404, "no such driver") else BackendStandIn.json(200, gson.toJson(driver))
            }
            .route("PATCH", "/drivers/profile/{id}") { request ->
                val fields = BackendStandIn.form(request)
                val driver = synchronized(drivers) { drivers[request.requestUrl!!.pathSegments.last()]?.apply { putAll(fields) }?.toMap() }
                if (driver == null) error(404, "no such driver") else BackendStandIn.json(200, gson.toJson(driver))
            }
    }

    private fun error(status: Int, message: String): MockResponse =
        BackendStandIn.json(status, gson.toJson(mapOf("message" to message)))
}
