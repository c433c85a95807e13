/*
 * Stand-in for the backend's session check (GET /session/validate), asked by the splash screen for
 * a stored session: a token that the sign-in endpoints (AuthEndpoints) opened for an active driver
 * answers the driver's session (with the session fields of the driver's record, as a sign-in's
 * answer has them); an unknown token is refused with 403, a blocked driver with 402.
 * Each checked token is kept in the state under VALIDATED.
 */
package me.com.mitario.backend

import okhttp3.mockwebserver.MockResponse

object SessionEndpoints {

    const val VALIDATED = "session.validated"

    @Suppress("UNCHECKED_CAST")
    fun install(backend: BackendStandIn): BackendStandIn {
        AuthEndpoints.install(backend)
        val drivers = AuthEndpoints.drivers(backend)
        val sessions = backend.state[AuthEndpoints.SESSIONS] as MutableMap<String, String>
        val validated = backend.state.getOrPut(VALIDATED) { mutableListOf<String>() } as MutableList<String>
        return backend.route("GET", "/session/validate") { request ->
            val token = request.getHeader("X-ET").orEmpty()
            synchronized(validated) { validated += token }
            val id = synchronized(sessions) { sessions[token] }
            val driver = synchronized(drivers) { drivers.firstOrNull { it.id == id } }
            when {
                driver == null -> error(403)
                driver.status == "blocked" -> error(402)
                else -> BackendStandIn.json(200, AuthEndpoints.sessionAnswer(backend, token, driver))
            }
        }
    }

    private fun error(status: Int): MockResponse =
        BackendStandIn.json(status, """{"code":"$status","message":"error $status"}""")
}
