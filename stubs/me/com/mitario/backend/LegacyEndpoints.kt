package me.com.mitario.backend

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

/**
 * The driver API calls of the older screens: changes to the driver (PATCH /driver/{id}, which sets the
 * form's fields on the driver's record in DriverRecords), the driver's campaigns (the promotions of each
 * period and the banners the state holds), each area's training video, wallet withdrawals, the driver's
 * availability and the update check.
 */
object LegacyEndpoints {

    /** "daily" / "weekly" / "monthly" -> list of promotions (id, title, description, start_date, end_date); "banners" -> the campaigns' banners. */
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

    /** Country acronym -> a latch its working cities wait on before they are answered (a test's order of answers); dropped once answered. */
    const val WORKING_CITIES_HELD = "legacy.workingCitiesHeld"

    /** Driver id -> the fields the driver signed up with ("phone" among them). */
    const val SIGNED_UP = "legacy.signedUp"

    /**
     * Driver id -> the driver's wallet (balance_driver_wallet, balance_billing, bank_details) that withdrawals draw on, and its
     * "statements" (id, created_at, value, type, description, ride_id, ride_value, fee), to which each withdrawal adds one.
     */
    const val WALLETS = "legacy.wallets"

    /** The availability code the driver last sent (0 free, 1 busy), and the id of a ride that keeps the driver busy. */
    const val AVAILABILITY = "legacy.availability"
    const val ACTIVE_RIDE = "legacy.activeRide"

    /** "latest" and "minimum" app versions (e.g. "20.0.6"): for the older client, older than minimum must update, older than latest may. */
    const val APP_VERSIONS = "legacy.appVersions"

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
        // the older screen sends the country's acronym before the digits (SA551234567), the wizard the dial code (+966551234567)
        fun fullNumber(phone: String?) = list<Map<String, Any>>(COUNTRIES).map { it["acronym"].toString() to it["ddi"].toString() }
            .firstOrNull { (acronym, _) -> phone?.startsWith(acronym) == true }?.let { (acronym, ddi) -> ddi + phone!!.removePrefix(acronym) } ?: phone
        fun phoneTaken(phone: String?) = fullNumber(phone).let { number -> signedUp.values.any { it["phone"] == number } }
        backend.route("GET", "/area/countries") { BackendStandIn.json(200, gson.toJson(list<Map<String, Any>>(COUNTRIES))) }
        backend.route("GET", "/area/working-cities/{acronym}") { request ->
            val acronym = request.requestUrl!!.pathSegments.last()
            @Suppress("UNCHECKED_CAST")
            val held = backend.state[WORKING_CITIES_HELD] as? MutableMap<String, java.util.concurrent.CountDownLatch>
            held?.get(acronym)?.await(30, java.util.concurrent.TimeUnit.SECONDS)
            held?.remove(acronym)
            BackendStandIn.json(200, gson.toJson(byKey<Map<String, String>>(WORKING_CITIES, acronym)))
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

    /** A version's numbers, for comparing ("20.0.6" -> [20, 0, 6]). */
    private fun version(text: String) = text.split('.').map { it.toIntOrNull() ?: 0 }

    private fun older(a: String, b: String): Boolean {
        val (x, y) = version(a) to version(b)
        return (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0).compareTo(y.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } == -1
    }

    /** The older client's wallet (withdrawals and the earnings' statements), availability and update check. */
    private fun installDriverState(backend: BackendStandIn) {
        @Suppress("UNCHECKED_CAST")
        val wallets = backend.state.getOrPut(WALLETS) { java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, Any>>() }
            as MutableMap<String, MutableMap<String, Any>>
        @Suppress("UNCHECKED_CAST")
        val versions = backend.state.getOrPut(APP_VERSIONS) { java.util.concurrent.ConcurrentHashMap<String, String>() }
            as MutableMap<String, String>
        fun wallet(id: String) = wallets[id]?.let { BackendStandIn.json(200, gson.toJson(it)) }
            ?: BackendStandIn.json(404, """{"replyCode":404,"replyMessage":"no wallet for this driver"}""")
        backend.route("GET", "/driver/withdraw/{id}") { request -> wallet(request.requestUrl!!.pathSegments.last()) }
        backend.route("POST", "/driver/withdraw/{id}") { request ->
            val id = request.requestUrl!!.pathSegments.last()
            val value = BackendStandIn.form(request)["value"]?.toDoubleOrNull() ?: 0.0
            val account = wallets[id] ?: return@route wallet(id)
            synchronized(account) {
                val available = (account["balance_driver_wallet"] as Number).toDouble()
                @Suppress("UNCHECKED_CAST")
                val statements = account.getOrPut("statements") { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>
                // the older client reads 404 as "no funds" and 412 as "no bank details"
                if (value <= 0 || value > available) {
                    BackendStandIn.json(404, """{"replyCode":404,"replyMessage":"not enough funds"}""")
                } else if ((account["bank_details"] as? String).isNullOrEmpty()) {
                    BackendStandIn.json(412, """{"replyCode":412,"replyMessage":"no bank details"}""")
                } else {
                    account["balance_driver_wallet"] = available - value
                    statements += mapOf("id" to statements.size + 1, "created_at" to java.time.Instant.now().toString(),
                        "value" to value, "type" to "withdraw", "description" to account["bank_details"])
                    wallet(id)
                }
            }
        }
        // The earnings screen: the balance and statements of the wallet of the session's driver (AuthEndpoints' sessions).
        backend.route("GET", "/driver/driver-wallet-statement-history") { request ->
            val account = AuthEndpoints.sessionDriverId(backend, request)?.let { wallets[it] }
                ?: return@route BackendStandIn.json(403, """{"replyCode":403,"replyMessage":"no wallet for this session"}""")
            synchronized(account) {
                BackendStandIn.json(200, gson.toJson(mapOf("balance" to account["balance_driver_wallet"], "transactions" to (account["statements"] ?: emptyList<Any>()))))
            }
        }
        backend.route("PUT", "/driver/busy/{code}") { request ->
            val code = request.requestUrl!!.pathSegments.last()
            val ride = backend.state[ACTIVE_RIDE] as? String
            if (code == "0" && ride != null) {
                BackendStandIn.json(406, gson.toJson(mapOf("error" to mapOf("messages" to mapOf("ride_id" to ride)))))
            } else {
                backend.state[AVAILABILITY] = code
                BackendStandIn.json(200, "{}")
            }
        }
        backend.route("GET", "/app/last-version") { request ->
            // The current client sends no EDAM- agent: it reads the body, a JSON string, as the latest version and compares it with its own.
            val agent = request.getHeader("User-Agent")
            if (agent?.startsWith("EDAM-") != true) return@route BackendStandIn.json(200, gson.toJson(versions["latest"] ?: ""))
            val running = agent.substringAfterLast('-')
            when {
                versions["minimum"]?.let { older(running, it) } == true -> BackendStandIn.json(415, "{}")
                versions["latest"]?.let { older(running, it) } == true -> BackendStandIn.json(200, gson.toJson(mapOf("version" to versions["latest"])))
                else -> MockResponse().setResponseCode(204)
            }
        }
    }

    fun install(backend: BackendStandIn): BackendStandIn {
        installSignUp(backend)
        DriverRecords.install(backend)
        installDriverState(backend)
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
                "banners" to (promotions["banners"] ?: emptyList())
            )
            BackendStandIn.json(200, gson.toJson(body))
        }
    }
}
