package me.com.mitario.di

import me.com.mitario.backend.BackendStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HostOverrideInterceptorTest {

    private val backend = BackendStandIn()
        .route("GET", "/driver/activeRides") { request ->
            BackendStandIn.json(200, """{"query":"${request.requestUrl?.query}"}""")
        }
        .start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aRequestToTheFixedHostReachesTheBaseUrlSetWithItsPortKeepingPathAndQuery() {
        val interceptor = HostOverrideInterceptor().apply { setBaseUrl(backend.url("/")) }
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

        val response = client.newCall(
            Request.Builder().url("https://api72.rideapp.example/driver/activeRides?page=2").build()
        ).execute()

        assertEquals(200, response.code)
        assertEquals("""{"query":"page=2"}""", response.body!!.string())
    }
}
