/*
 * Stand-in for the backend's driver-profile endpoints that ApiService calls for the profile part:
 * a driver's profile is read by id, and an update sets the posted fields on it. Drivers are the
 * stand-in's one store of driver records (DriverRecords). The car lists (brands, colours, models by
 * brand) and the bank-details form fields by country are the stand-in's state too; a car or bank
 * update (PATCH /driver/{id}/, answered by DriverRecords) stores each "parent[name]" field in the driver's parent object.
 * Documents (DocumentApiService, under /api/driver/documents/): the documents an area requires are
 * state by area code; a driver's sent documents are kept by driver id and listed with their type's
 * name and flags; a create adds one (a new id, its photo's link), an update of a document id
 * replaces its expiry date and photo. The profile config (the option lists of update profile) is
 * state by version, served at the path the app's PROFILE_CONFIG_URL setting names.
 */
package me.com.mitario.backend

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object ProfileEndpoints {

    const val CAR_LISTS = "profile.carLists"
    const val BANK_FIELDS = "profile.bankFields"
    const val AREA_DOCUMENTS = "profile.areaDocuments"
    const val DRIVER_DOCUMENTS = "profile.driverDocuments"
    const val CONFIGS = "profile.configs"

    private val gson = Gson()

    /** The drivers' records (the one store, DriverRecords). */
    fun drivers(backend: BackendStandIn) = DriverRecords.of(backend)

    /** "brands", "colors" and "models/<brand>" to their names. */
    fun carLists(backend: BackendStandIn) =
        backend.state.getOrPut(CAR_LISTS) { mutableMapOf<String, List<String>>() } as MutableMap<String, List<String>>

    /** Country acronym to the bank form's fields, as field-to-value maps. */
    fun bankFields(backend: BackendStandIn) =
        backend.state.getOrPut(BANK_FIELDS) { mutableMapOf<String, List<Map<String, Any?>>>() } as MutableMap<String, List<Map<String, Any?>>>

    /** Area code to the documents the area requires ("id_document" the type, "document_name", "mandatory", "expiration_date_editable"). */
    fun areaDocuments(backend: BackendStandIn) =
        backend.state.getOrPut(AREA_DOCUMENTS) { mutableMapOf<String, List<Map<String, Any?>>>() } as MutableMap<String, List<Map<String, Any?>>>

    /** Driver id to the documents the driver has sent ("id", "id_document", "expirationDate", "link"). */
    fun driverDocuments(backend: BackendStandIn) =
        backend.state.getOrPut(DRIVER_DOCUMENTS) { mutableMapOf<String, MutableList<MutableMap<String, Any?>>>() } as MutableMap<String, MutableList<MutableMap<String, Any?>>>

    /** Config version to the profile config ("driver_profile_upgrade" with "gender" and the other option lists). */
    fun configs(backend: BackendStandIn) =
        backend.state.getOrPut(CONFIGS) { mutableMapOf<String, Map<String, Any?>>() } as MutableMap<String, Map<String, Any?>>

    fun install(backend: BackendStandIn): BackendStandIn {
        val drivers = drivers(backend)
        val carLists = carLists(backend)
        val bankFields = bankFields(backend)
        val areaDocuments = areaDocuments(backend)
        val driverDocuments = driverDocuments(backend)
        val configs = configs(backend)
        return DriverRecords.install(backend)
            .route("GET", "/static-content/settings/{v}/configs.json") { request ->
                val config = configs[request.requestUrl!!.pathSegments[2]]
                if (config == null) error(404, "no such config") else BackendStandIn.json(200, gson.toJson(config))
            }
            .route("GET", "/api/driver/documents/list/{area_code}") { request ->
                val documents = areaDocuments[request.requestUrl!!.pathSegments.last()]
                if (documents == null) error(404, "no such area") else BackendStandIn.json(200, gson.toJson(documents))
            }
            .route("GET", "/api/driver/documents/show/{driverId}/permanent") { request ->
                val driverId = request.requestUrl!!.pathSegments[4]
                val documents = synchronized(driverDocuments) {
                    // Each sent document with its name and flags as the areas define its type.
                    if (drivers.containsKey(driverId)) driverDocuments[driverId].orEmpty()
                        .map { sent -> areaDocuments.values.flatten().firstOrNull { it["id_document"] == sent["id_document"] }.orEmpty() + sent } else null
                }
                if (documents == null) error(404, "no such driver") else BackendStandIn.json(200, gson.toJson(documents))
            }
            .route("POST", "/api/driver/documents/create") { request ->
                val body = BackendStandIn.jsonObject(request)
                val driverId = body.get("driverId")?.asString
                val type = body.get("documentId")?.asString
                if (driverId == null || !drivers.containsKey(driverId) || type == null || body.get("fileContent")?.asString.isNullOrEmpty()) {
                    return@route error(422, "driver, document and photo needed")
                }
                val document = synchronized(driverDocuments) {
                    val documents = driverDocuments.getOrPut(driverId) { mutableListOf() }
                    val id = "doc-" + (driverDocuments.values.sumOf { it.size } + 1)
                    mutableMapOf<String, Any?>("id" to id, "id_document" to type, "expirationDate" to body.get("expirationDate")?.asString.orEmpty(),
                        "link" to backend.url("/documents/$id.jpg")).also { documents += it }
                }
                BackendStandIn.json(200, gson.toJson(mapOf("message" to mapOf("id" to document["id"], "s3Url" to document["link"]))))
            }
            .route("PUT", "/api/driver/documents/update/{documentId}") { request ->
                val body = BackendStandIn.jsonObject(request)
                val id = request.requestUrl!!.pathSegments.last()
                val document = synchronized(driverDocuments) {
                    driverDocuments.values.flatten().firstOrNull { it["id"] == id }?.apply {
                        body.get("expirationDate")?.let { put("expirationDate", it.asString) }
                        if (body.has("fileContent")) put("link", backend.url("/documents/$id.jpg"))
                    }
                }
                if (document == null) error(404, "no such document")
                else BackendStandIn.json(200, gson.toJson(mapOf("message" to mapOf("id" to id, "s3Url" to document["link"]))))
            }
            .route("GET", "/car/brands") { BackendStandIn.json(200, gson.toJson(carLists["brands"].orEmpty())) }
            .route("GET", "/car/colors") { BackendStandIn.json(200, gson.toJson(carLists["colors"].orEmpty())) }
            .route("GET", "/car/models/{brand}") { request ->
                BackendStandIn.json(200, gson.toJson(carLists["models/" + request.requestUrl!!.pathSegments.last()].orEmpty()))
            }
            .route("GET", "/bank-details/fields/{country}") { request ->
                BackendStandIn.json(200, gson.toJson(bankFields[request.requestUrl!!.pathSegments.last()].orEmpty()))
            }
            .route("PATCH", "/drivers/profile/{id}") { request ->
                val fields = BackendStandIn.form(request)
                val driver = synchronized(drivers) { drivers[request.requestUrl!!.pathSegments.last()]?.apply { putAll(fields) }?.toMap() }
                if (driver == null) error(404, "no such driver") else BackendStandIn.json(200, gson.toJson(driver))
            }
    }

    private fun error(status: Int, message: String): MockResponse =
        BackendStandIn.json(status, gson.toJson(mapOf("message" to message))).setStatus("HTTP/1.1 $status $message")
}
