/*
 * Stand-in for the sign-in endpoints of the app's backend and of its phone verification service
 * (the v2 send/verify/is-call-verified calls): drivers are kept in the stand-in's state; a login
 * by password or by phone and password opens a session for an active driver and refuses a
 * blocked or unknown one; a phone login opens a temporary session whose code is "sent" (kept in
 * the state, where a reader finds it) and verified, or whose verification call is answered, before
 * create-session turns it into a session. A sign-in adds the account's fields (name, phone, email,
 * the device last signed in on) to the driver's record in DriverRecords, which answers GET
 * /driver/{id}; GET /driver/properties answers the signed-in driver's record. A device update
 * puts the posted device first in the record's devices, which a phone sign-in compares with its
 * own. With TEMPORARY_REFUSED set, the temporary session answers 403, as a server without that
 * route does, and the older verification service's create-session opens the temporary session for
 * the posted driver id. Forgotten passwords, active rides and the blocked driver's help center and
 * support inbox answer from the same state (SupportEndpoints' topics and the driver's tickets). A
 * session answer carries the area stored for the driver (AREAS), when a test or run set one, and
 * the SESSION_FIELDS that the driver's record (DriverRecords) holds.
 */
package me.com.mitario.backend

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object AuthEndpoints {

    const val DRIVERS = "auth.drivers"
    const val SESSIONS = "auth.sessions"
    const val TEMPORARY = "auth.temporary"
    const val RESET_REQUESTS = "auth.resetRequests"
    /** Phones whose owner answered a verification call: their next temporary session starts verified. */
    const val VERIFIED_PHONES = "auth.verifiedPhones"
    /** Driver id to the fields of the area the driver works in. */
    const val AREAS = "auth.areas"
    /** Set to true, POST /driver/temporary/session answers 403. */
    const val TEMPORARY_REFUSED = "auth.temporaryRefused"
    /** The fields of a driver's record (DriverRecords) that a session answer carries: billing, referral code, profile, incentives, deactivation grace period. */
    private val SESSION_FIELDS = listOf("billing", "driver_referral_code", "driver_profile_enabled", "show_incentives", "driver_account_deactivation_grace_period")

    /** A driver account; [status] is "active" or "blocked". */
    data class Driver(
        val id: String,
        val name: String,
        val phone: String,
        val password: String,
        var status: String = "active",
        val emergencyNumber: String = "911",
        val email: String = "",
        /** The id of the device the driver last signed in on. */
        val device: String = "",
    )

    /** A phone login waiting for its code or call; [code] is the last code sent. */
    data class TemporarySession(val driverId: String, var code: String? = null, var verified: Boolean = false, var callAnswered: Boolean = false)

    fun drivers(backend: BackendStandIn) =
        backend.state.getOrPut(DRIVERS) { mutableListOf<Driver>() } as MutableList<Driver>

    fun areas(backend: BackendStandIn) =
        backend.state.getOrPut(AREAS) { mutableMapOf<String, Map<String, Any?>>() } as MutableMap<String, Map<String, Any?>>

    fun temporarySessions(backend: BackendStandIn) =
        backend.state.getOrPut(TEMPORARY) { mutableMapOf<String, TemporarySession>() } as MutableMap<String, TemporarySession>

    /** The id of the driver whose session token (X-ET) [request] carries, or null. */
    fun sessionDriverId(backend: BackendStandIn, request: RecordedRequest): String? =
        (backend.state[SESSIONS] as Map<*, *>?)?.let { synchronized(it) { it[request.getHeader("X-ET")] as String? } }

    /** The session answer (JSON) of [driver] under [token]: [extra] members, then the SESSION_FIELDS that the driver's record holds. */
    fun sessionAnswer(backend: BackendStandIn, token: String, driver: Driver, extra: String = ""): String {
        val fields = DriverRecords.of(backend).let { records -> synchronized(records) { records[driver.id].orEmpty().filterKeys { it in SESSION_FIELDS } } }
            .entries.joinToString("") { (key, value) -> ",\"$key\":${com.google.gson.Gson().toJson(value)}" }
        return """{"session_token":"$token","driver_id":"${driver.id}","driver_name":"${driver.name}","status":"${driver.status}","first_login":false,"balance":{}$extra$fields}"""
    }

    fun install(backend: BackendStandIn, verificationPath: String = "/otp-service/api/v2", olderVerificationPath: String = "/otp-service/api/v1"): BackendStandIn {
        val drivers = drivers(backend)
        val sessions = backend.state.getOrPut(SESSIONS) { mutableMapOf<String, String>() } as MutableMap<String, String>
        val temporary = temporarySessions(backend)
        val resets = backend.state.getOrPut(RESET_REQUESTS) { mutableListOf<String>() } as MutableList<String>
        val verifiedPhones = backend.state.getOrPut(VERIFIED_PHONES) { mutableSetOf<String>() } as MutableSet<String>

        fun openSession(driver: Driver): MockResponse {
            val record = DriverRecords.record(backend, driver.id)
            synchronized(DriverRecords.of(backend)) {
                mapOf("name" to driver.name, "phone" to driver.phone, "email" to driver.email, "devices" to listOf(mapOf("imei" to driver.device)))
                    .forEach { (key, value) -> record.putIfAbsent(key, value) }
            }
            val token = UUID.randomUUID().toString()
            synchronized(sessions) { sessions[token] = driver.id }
            val area = areas(backend)[driver.id]?.let { ",\"areas\":[${com.google.gson.Gson().toJson(it)}]" }.orEmpty()
            return ok(sessionAnswer(backend, token, driver, area))
        }

        fun login(driver: Driver?): MockResponse = when {
            driver == null -> sessionError(401, "401")
            driver.status == "blocked" -> sessionError(402, "402", driver)
            else -> openSession(driver)
        }

        fun temporarySession(driver: Driver): String {
            val token = UUID.randomUUID().toString()
            synchronized(temporary) { temporary[token] = TemporarySession(driver.id, verified = synchronized(verifiedPhones) { driver.phone in verifiedPhones }) }
            return token
        }

        fun driverOf(request: RecordedRequest): Driver? {
            val id = synchronized(sessions) { sessions[request.getHeader("X-ET")] } ?: return null
            return synchronized(drivers) { drivers.firstOrNull { it.id == id } }
        }

        return DriverRecords.install(backend)
            .route("POST", "/session/driver/v2") { request ->
                val password = form(request)["password"].orEmpty()
                login(synchronized(drivers) { drivers.firstOrNull { password.isNotEmpty() && it.password == password } })
            }
            .route("POST", "/session/driver-by-phone") { request ->
                val fields = form(request)
                val phone = fields["phone"].orEmpty()
                val password = fields["password"].orEmpty()
                login(synchronized(drivers) { drivers.firstOrNull { it.phone == phone && it.password == password } })
            }
            .route("POST", "/driver/temporary/session") { request ->
                val phone = json(request).text("phone").orEmpty()
                val driver = synchronized(drivers) { drivers.firstOrNull { phone.isNotEmpty() && phone.endsWith(it.phone) } }
                when {
                    backend.state[TEMPORARY_REFUSED] == true -> sessionError(403, "403")
                    driver == null -> sessionError(404, "4001")
                    driver.status == "blocked" -> sessionError(402, "402", driver)
                    else -> {
                        val token = temporarySession(driver)
                        val ivr = backend.state["auth.ivrNumber"] ?: ""
                        ok("""{"temporary_token":"$token","driver_id":"${driver.id}","ivr_phone_number":"$ivr","contact_support_phone_number":"${driver.emergencyNumber}"}""")
                    }
                }
            }
            .route("POST", "$olderVerificationPath/create-session") { request ->
                val id = json(request).text("id")
                val driver = synchronized(drivers) { drivers.firstOrNull { it.id == id } }
                if (driver == null) sessionError(404, "4001") else temporarySession(driver).let { token ->
                    ok("""{"token":"$token","temporary_token":"$token","driver_id":"${driver.id}"}""")
                }
            }
            .route("POST", "$verificationPath/send") { request ->
                val session = synchronized(temporary) { temporary[request.getHeader("X-ET")] }
                if (session == null) {
                    sessionError(403, "4003")
                } else {
                    session.code = Random.nextInt(1000, 10000).toString()
                    ok("""{"status":"sent","otp_prefix":"","otp_time_interval":"45","remaining_attempts":3}""")
                }
            }
            .route("POST", "$verificationPath/verify") { request ->
                val session = synchronized(temporary) { temporary[request.getHeader("X-ET")] }
                val otp = json(request).text("otp")
                when {
                    session == null -> sessionError(403, "4003")
                    otp.isNullOrEmpty() || otp != session.code -> sessionError(400, "4005")
                    else -> {
                        session.verified = true
                        ok("""{"status":"verified"}""")
                    }
                }
            }
            .route("POST", "$verificationPath/is-call-verified") { request ->
                val session = synchronized(temporary) { temporary[request.getHeader("X-ET")] }
                when {
                    session == null -> sessionError(403, "4003")
                    !session.callAnswered -> sessionError(400, "4007")
                    else -> {
                        session.verified = true
                        synchronized(drivers) { drivers.firstOrNull { it.id == session.driverId } }?.let { synchronized(verifiedPhones) { verifiedPhones += it.phone } }
                        BackendStandIn.json(200, "")
                    }
                }
            }
            .route("POST", "/driver/create-session") { request ->
                val token = json(request).text("temporary_token")
                val session = synchronized(temporary) { temporary[token] }
                val driver = synchronized(drivers) { drivers.firstOrNull { it.id == session?.driverId } }
                if (session == null || !session.verified || driver == null) sessionError(401, "401") else login(driver)
            }
            .route("GET", "/driver/activeRides") { request ->
                if (driverOf(request) == null) sessionError(403, "403") else ok("[]")
            }
            .route("GET", "/payment/driver_card_configs") { _ -> ok("{}") }
            .route("GET", "/driver/properties") { request ->
                val driver = driverOf(request)
                if (driver == null) sessionError(403, "403") else DriverRecords.json(backend, driver.id)
            }
            .route("PUT", "/driver/updateDevice") { request ->
                val driver = driverOf(request)
                if (driver == null) sessionError(403, "403") else {
                    val device = mapOf("imei" to form(request)["imei"].orEmpty())
                    val record = DriverRecords.record(backend, driver.id)
                    synchronized(DriverRecords.of(backend)) { record["devices"] = listOf(device) + (record["devices"] as? List<*>).orEmpty().filter { it != device } }
                    ok("{}")
                }
            }
            .route("POST", "/driver/forgot") { request ->
                val email = form(request)["email"].orEmpty()
                if (synchronized(drivers) { drivers.none { email.isNotEmpty() && (it.email == email || it.phone == email) } }) {
                    sessionError(404, "404")
                } else {
                    synchronized(resets) { resets += email }
                    ok("{}")
                }
            }
            .route("GET", "/driver/help-center") { request ->
                val driver = synchronized(drivers) { drivers.firstOrNull { it.id == request.requestUrl?.queryParameter("user_id") } }
                if (driver == null) sessionError(404, "404")
                else SupportEndpoints.helpCenter(backend, callSupport = true)
            }
            .route("GET", "/customer/support-inbox") { request ->
                val driver = synchronized(drivers) { drivers.firstOrNull { it.id == request.requestUrl?.queryParameter("user_id") } }
                if (driver == null) sessionError(404, "404") else SupportEndpoints.inbox(backend, request)
            }
    }

    private fun form(request: RecordedRequest): Map<String, String> = BackendStandIn.form(request)

    private fun json(request: RecordedRequest): JsonObject = BackendStandIn.jsonObject(request)

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun ok(body: String): MockResponse = BackendStandIn.json(200, body)

    /** The error body the sign-in screens read (code, message, and the blocked driver's details). */
    private fun sessionError(status: Int, code: String, driver: Driver? = null): MockResponse {
        val messages = if (driver == null) "{}" else
            """{"driver_status":"${driver.status}","driver_id":"${driver.id}","emergency_number":"${driver.emergencyNumber}"}"""
        return BackendStandIn.json(status, """{"code":"$code","message":"error $code","error":{"messages":$messages}}""")
    }
}
