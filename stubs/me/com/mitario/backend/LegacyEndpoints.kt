package me.com.mitario.backend

import com.google.gson.Gson

/**
 * The driver API calls of the older screens: changes to the driver (PATCH /driver/{id}, which sets the
 * form's fields on the driver's record in DriverRecords), the driver's campaigns (the promotions of each period the state holds) and each
 * area's training video.
 */
object LegacyEndpoints {

    /** "daily" / "weekly" / "monthly" -> list of promotions (id, title, description, start_date, end_date). */
    const val PROMOTIONS = "legacy.promotions"

    /** The email addresses of the drivers the backend knows (password recovery answers 404 for others). */
    const val DRIVER_EMAILS = "legacy.driverEmails"

    /** area code -> the id of its training video. */
    const val TRAINING_VIDEOS = "legacy.trainingVideos"

    /** The sign-up's choices: countries (name, acronym, ddi, phone_length, phone_mask), country acronym -> working cities (city, area_code), area code -> service types (name, param), nationalities. */
    const val COUNTRIES = "legacy.countries"
    const val WORKING_CITIES = "legacy.workingCities"
    const val SERVICE_TYPES = "legacy.serviceTypes"
    const val NATIONALITIES = "legacy.nationalities"

    /** Driver id -> the fields the driver signed up with ("phone" among them). */
    const val SIGNED_UP = "legacy.signedUp"

    private val gson = Gson()

    /** The sign-up wizard's calls: its choice lists, whether a phone is still free, and the registration. */
    private fun installSignUp(backend: BackendStandIn) {
        @Suppress("UNCHECKED_CAST")
        fun <T> list(key: String) = (backend.state[key] as? List<T>) ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        fun <T> byKey(key: String, id: String) = ((backend.state[key] as? Map<String, List<T>>)?.get(id)) ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val signedUp = backend.state.getOrPut(SIGNED_UP) { java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>() }
            as MutableMap<String, Map<String, String>>
        fun phoneTaken(phone: String?) = signedUp.values.any { it["phone"] == phone }
        backend.route("GET", "/area/countries") { BackendStandIn.json(200, gson.toJson(list<Map<String, Any>>(COUNTRIES))) }
        backend.route("GET", "/area/working-cities/{acronym}") { request ->
            BackendStandIn.json(200, gson.toJson(byKey<Map<String, String>>(WORKING_CITIES, request.requestUrl!!.pathSegments.last())))
        }
        backend.route("GET", "/area/service-types/{areaCode}") { request ->
            BackendStandIn.json(200, gson.toJson(byKey<Map<String, String>>(SERVICE_TYPES, request.requestUrl!!.pathSegments.last())))
        }
        backend.route("GET", "/driver/nationalities") { BackendStandIn.json(200, gson.toJson(list<String>(NATIONALITIES))) }
        backend.route("POST", "/driver/validate-phone") { request ->
            BackendStandIn.json(200, gson.toJson(mapOf("available" to !phoneTaken(BackendStandIn.form(request)["phone"]))))
        }
        backend.route("POST", "/driver") { request ->
            val form = BackendStandIn.form(request)
            synchronized(signedUp) {
                if (listOf("name", "phone", "email", "password").any { form[it].isNullOrEmpty() }) {
                    BackendStandIn.json(422, """{"replyCode":422,"replyMessage":"name, phone, email and password needed"}""")
                } else if (phoneTaken(form["phone"])) {
                    BackendStandIn.json(409, """{"replyCode":409,"replyMessage":"phone already registered"}""")
                } else {
                    val id = "drv-" + (signedUp.size + 1)
                    signedUp[id] = form
                    BackendStandIn.json(200, gson.toJson(mapOf("id" to id, "max_document_file_size" to 5)))
                }
            }
        }
    }

    fun install(backend: BackendStandIn): BackendStandIn {
        installSignUp(backend)
        DriverRecords.install(backend)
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
