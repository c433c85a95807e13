/*
 * Stand-in for the app's backend (the REST APIs behind Retrofit), which can't be had here. It is a
 * local okhttp MockWebServer whose dispatcher routes each request by method and path to a handler
 * that answers from the request and the stand-in's in-memory state. Each part registers its
 * endpoints with route() (see DeewanEndpoints); the app reaches the server through its own
 * base-URL settings, pointed at url().
 */
package me.com.mitario.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn {

    private val server = MockWebServer()

    private val routes = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()

    /** The backend's data, shared by the handlers and kept for the server's life. */
    val state = ConcurrentHashMap<String, Any>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val method = request.method ?: ""
                val path = request.requestUrl?.encodedPath ?: ""
                val handler = routes[key(method, path)] ?: templateRoute(method, path)
                    ?: return json(404, """{"replyCode":404,"replyMessage":"no such endpoint"}""")
                return handler(request)
            }
        }
    }

    /** Answers [method] requests to [path] (no query) with [handler]. */
    fun route(method: String, path: String, handler: (RecordedRequest) -> MockResponse): BackendStandIn {
        routes[key(method, path)] = handler
        return this
    }

    /**
     * A route whose path has {name} segments (e.g. /ride/boarding/{ride-id}) answers any path with
     * a value in their place; the handler reads the value from the request's path.
     */
    private fun templateRoute(method: String, path: String): ((RecordedRequest) -> MockResponse)? {
        val segments = path.split('/')
        return routes.entries.firstOrNull { (routeKey, _) ->
            val (routeMethod, routePath) = routeKey.split(' ', limit = 2)
            val routeSegments = routePath.split('/')
            routeMethod == method.uppercase() && routeSegments.size == segments.size &&
                routeSegments.indices.all { routeSegments[it] == segments[it] || routeSegments[it].startsWith("{") }
        }?.value
    }

    fun start(): BackendStandIn {
        server.start()
        return this
    }

    /** The full address of [path] on this server, for the app's base-URL settings. */
    fun url(path: String): String = server.url(path).toString()

    fun shutdown() = server.shutdown()

    private fun key(method: String, path: String) = "${method.uppercase()} $path"

    companion object {
        fun json(code: Int, body: String): MockResponse = MockResponse()
            .setResponseCode(code)
            .setHeader("Content-Type", "application/json")
            .setBody(body)

        /** The fields of a form-encoded request body (read from a copy, so the body stays readable). */
        fun form(request: RecordedRequest): Map<String, String> =
            request.body.clone().readUtf8().split("&").filter { it.contains("=") }.associate {
                val (key, value) = it.split("=", limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

        /** A JSON-object request body, or an empty object when the body is none. */
        fun jsonObject(request: RecordedRequest): JsonObject =
            runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }.getOrElse { JsonObject() }
    }
}
