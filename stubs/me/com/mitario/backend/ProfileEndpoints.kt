/*
 * Stand-in for the backend's driver-profile endpoints that ApiService calls for the profile part:
 * a driver's profile is read by id, and an update sets the posted fields on it. Drivers are kept
 * in the stand-in's state by id, as field-to-value maps.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object ProfileEndpoints {

    const val DRIVERS = "profile.drivers"

    private val gson = Gson()

    fun drivers(backend: BackendStandIn) =
        backend.state.getOrPut(DRIVERS) { mutableMapOf<String, MutableMap<String, Any?>>() } as MutableMap<String, MutableMap<String, Any?>>

    fun install(backend: BackendStandIn): BackendStandIn {
        val drivers = drivers(backend)
        return backend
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
