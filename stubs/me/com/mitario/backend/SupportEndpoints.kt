/*
 * Stand-in for the backend's help-center and account endpoints that ApiService calls for the
 * profile part: the help-center topics the state holds, with the driver's latest ride of the ride
 * history's rides (ScreensEndpoints), support tickets (contact-us creates one in the driver's inbox,
 * marks the ride it names as reported in the ride history and answers its heading, the inbox pages
 * them newest first, a rating is kept on its ticket) and the account deletion request, which the
 * state records (a repeat is refused).
 */
package me.com.mitario.backend

import com.google.gson.Gson
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object SupportEndpoints {

    const val TOPICS = "support.topics"
    const val TICKETS = "support.tickets"
    const val DELETED = "account.deletion_requested"

    /** The inbox's page size. */
    const val PAGE_SIZE = 10

    /** A ticket as the inbox lists it, under its owner's id. */
    data class Ticket(
        val owner: String,
        val id: String,
        val reportIssueId: String?,
        val title: String?,
        val description: String?,
        val datetime: Long,
        var zendeskStatus: String = "new",
        var rating: String? = null,
        var showRating: Boolean = false
    )

    private val gson = Gson()

    fun install(backend: BackendStandIn, basePath: String = ""): BackendStandIn {
        backend.state.getOrPut(TOPICS) { mutableListOf<Map<String, Any?>>() }
        @Suppress("UNCHECKED_CAST")
        val tickets = backend.state.getOrPut(TICKETS) { mutableListOf<Ticket>() } as MutableList<Ticket>
        return backend
            .route("GET", "$basePath/driver/help-center") { helpCenter(backend, callSupport = false) }
            .route("POST", "$basePath/contact-us") { request ->
                val fields = multipart(request)
                val reason = fields["reason"]
                if (reason.isNullOrBlank()) {
                    error(422, "reason is required")
                } else {
                    val ticket = Ticket(
                        owner = fields["user_id"]?.takeIf { it.isNotEmpty() } ?: DRIVER,
                        id = UUID.randomUUID().toString(),
                        reportIssueId = fields["screen_id"],
                        title = fields["screen_name"],
                        description = reason,
                        datetime = System.currentTimeMillis()
                    )
                    synchronized(tickets) { tickets += ticket }
                    // a ticket about a ride marks that ride's history entry as reported
                    val rides = ScreensEndpoints.rides(backend)
                    synchronized(rides) { rides.replaceAll { if (it["_id"] == fields["ride_id"]) it + ("report_issue" to true) else it } }
                    reply(mapOf("data" to mapOf("heading" to ticket.title, "message" to "Ticket ${ticket.id} is in your inbox")))
                }
            }
            .route("GET", "$basePath/customer/support-inbox") { request -> inbox(backend, request) }
            .route("POST", "$basePath/customer/rating-reported-issue") { request ->
                val form = form(request)
                val ticket = synchronized(tickets) { tickets.firstOrNull { it.id == form["id"] } }
                val rating = form["rating"]?.toIntOrNull()
                when {
                    ticket == null -> error(404, "no such ticket")
                    rating == null || rating !in 1..5 -> error(422, "rating must be 1 to 5")
                    else -> {
                        synchronized(tickets) { ticket.rating = rating.toString(); ticket.showRating = false }
                        reply(mapOf("message" to "rating saved"))
                    }
                }
            }
            .route("DELETE", "$basePath/driver/delete-account-request") {
                // A second request while the first is pending is refused; the reason phrase is the message the app shows.
                if (backend.state.putIfAbsent(DELETED, true) != null) {
                    error(409, "A deletion request is already pending").setStatus("HTTP/1.1 409 A deletion request is already pending")
                } else reply(mapOf("message" to "Your account will be deleted"))
            }
    }

    /** The help-center topics that the state holds, and the latest of the driver's rides as its last ride. */
    fun helpCenter(backend: BackendStandIn, callSupport: Boolean): MockResponse {
        @Suppress("UNCHECKED_CAST")
        val topics = backend.state.getOrPut(TOPICS) { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>
        val list = synchronized(topics) { topics.toList() }
        val rides = ScreensEndpoints.rides(backend)
        val lastRide = synchronized(rides) { rides.maxByOrNull(ScreensEndpoints::createdAt) }
        return reply(mapOf("call_support_enabled" to callSupport, "last_ride" to lastRide, "list_items" to list))
    }

    /** A page of the tickets of the user that the request names, or of the signed-in driver, newest first. */
    fun inbox(backend: BackendStandIn, request: RecordedRequest): MockResponse {
        @Suppress("UNCHECKED_CAST")
        val tickets = backend.state.getOrPut(TICKETS) { mutableListOf<Ticket>() } as MutableList<Ticket>
        val page = request.requestUrl?.queryParameter("page")?.toIntOrNull() ?: 0
        val owner = request.requestUrl?.queryParameter("user_id") ?: DRIVER
        val items = synchronized(tickets) { tickets.filter { it.owner == owner }.sortedByDescending { it.datetime } }
            .drop(page * PAGE_SIZE).take(PAGE_SIZE)
            .map {
                mapOf(
                    "id" to it.id, "report_issue_id" to it.reportIssueId, "title" to it.title,
                    "description" to it.description, "datetime" to it.datetime, "zendesk_status" to it.zendeskStatus,
                    "rating" to it.rating, "show_rating" to it.showRating
                )
            }
        return reply(mapOf("inbox_items" to items))
    }

    /** The signed-in driver's inbox, for requests that name no user. */
    private const val DRIVER = "driver"

    private fun multipart(request: RecordedRequest): Map<String, String> {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return emptyMap()
        val fields = mutableMapOf<String, String>()
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                if (!disposition.contains("filename=")) fields[name] = part.body.readUtf8()
            }
        }
        return fields
    }

    private fun form(request: RecordedRequest): Map<String, String> = BackendStandIn.form(request)

    private fun reply(body: Any): MockResponse = BackendStandIn.json(200, gson.toJson(body))

    private fun error(status: Int, message: String): MockResponse =
        BackendStandIn.json(status, gson.toJson(mapOf("message" to message)))
}
