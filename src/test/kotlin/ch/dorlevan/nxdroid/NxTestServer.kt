package ch.dorlevan.nxdroid

import ch.dorlevan.nxdroid.lib.NxDroid
import ch.dorlevan.nxdroid.server.NxServerStandIn
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment

/** Starts the server stand-in, points the SDK at it and initializes a fresh SDK instance. */
class NxTestServer {
    val standIn = NxServerStandIn()
    private val server = MockWebServer()

    fun start(): NxDroid {
        for ((owner, field) in listOf("lib.NxDroid" to "instance", "core.NxCore" to "instance", "wall.AppContext" to "instance")) {
            Class.forName("ch.dorlevan.nxdroid.$owner").getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        server.dispatcher = standIn
        server.start()
        System.setProperty("nxdroid.server.endpoint", server.url("/nx").toString())
        NxDroid.initialize(RuntimeEnvironment.getApplication(), null)
        return NxDroid.sharedInstance()
    }

    fun stop() {
        System.clearProperty("nxdroid.server.endpoint")
        server.shutdown()
    }

    companion object {
        fun await(what: String, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(20)
            }
        }
    }
}
