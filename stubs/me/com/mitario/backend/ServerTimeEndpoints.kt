/*
 * Stand-in for the backend's clock (GET /application/server-time), asked by the clock-change
 * receiver to resync: it answers the server's current time in epoch seconds and keeps each
 * answer in the state under ANSWERED.
 */
package me.com.mitario.backend

object ServerTimeEndpoints {

    const val ANSWERED = "server-time.answered"

    @Suppress("UNCHECKED_CAST")
    fun install(backend: BackendStandIn): BackendStandIn {
        val answered = backend.state.getOrPut(ANSWERED) { mutableListOf<Long>() } as MutableList<Long>
        return backend.route("GET", "/application/server-time") {
            val now = System.currentTimeMillis() / 1000
            synchronized(answered) { answered += now }
            BackendStandIn.json(200, """{"timestamp":$now}""")
        }
    }
}
