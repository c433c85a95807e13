package me.com.mitario.backend

import com.google.gson.Gson

/**
 * The driver API calls of the older screens: changes to the driver (kept per driver id, the last
 * form's fields), the driver's campaigns (the promotions of each period the state holds) and each
 * area's training video.
 */
object LegacyEndpoints {

    /** driver id -> the fields of its last change. */
    const val DRIVER_CHANGES = "legacy.driverChanges"

    /** "daily" / "weekly" / "monthly" -> list of promotions (id, title, description, start_date, end_date). */
    const val PROMOTIONS = "legacy.promotions"

    /** The email addresses of the drivers the backend knows (password recovery answers 404 for others). */
    const val DRIVER_EMAILS = "legacy.driverEmails"

    /** area code -> the id of its training video. */
    const val TRAINING_VIDEOS = "legacy.trainingVideos"

    private val gson = Gson()

    fun install(backend: BackendStandIn): BackendStandIn {
        @Suppress("UNCHECKED_CAST")
        val changes = backend.state.getOrPut(DRIVER_CHANGES) { java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>() }
            as MutableMap<String, Map<String, String>>
        @Suppress("UNCHECKED_CAST")
        val promotions = backend.state.getOrPut(PROMOTIONS) { java.util.concurrent.ConcurrentHashMap<String, List<Map<String, String>>>() }
            as MutableMap<String, List<Map<String, String>>>
        @Suppress("UNCHECKED_CAST")
        val emails = backend.state.getOrPut(DRIVER_EMAILS) { java.util.concurrent.ConcurrentHashMap.newKeySet<String>() }
            as MutableSet<String>
        @Suppress("UNCHECKED_CAST")
        val videos = backend.state.getOrPut(TRAINING_VIDEOS) { java.util.concurrent.ConcurrentHashMap<String, String>() }
            as MutableMap<String, String>
        backend.route("GET", "/area/training/{area}") { request ->
            val video = videos[request.requestUrl!!.pathSegments.last()]
            if (video == null) BackendStandIn.json(404, """{"replyCode":404,"replyMessage":"no training for this area"}""")
            else BackendStandIn.json(200, gson.toJson(mapOf("video_url" to video)))
        }
        backend.route("POST", "/driver/forgot") { request ->
            if (BackendStandIn.form(request)["email"] in emails) BackendStandIn.json(200, "{}")
            else BackendStandIn.json(404, """{"replyCode":404,"replyMessage":"no driver with this email"}""")
        }
        backend.route("PATCH", "/driver/{id}") { request ->
            val id = request.requestUrl!!.pathSegments.last()
            changes[id] = BackendStandIn.form(request)
            BackendStandIn.json(200, "{}")
        }
        return backend.route("GET", "/driver/campaigns/v2") { _ ->
            val body = mapOf(
                "daily" to (promotions["daily"] ?: emptyList()),
                "weekly" to (promotions["weekly"] ?: emptyList()),
                "monthly" to (promotions["monthly"] ?: emptyList()),
                "banners" to emptyList<Any>()
            )
            BackendStandIn.json(200, gson.toJson(body))
        }
    }
}
