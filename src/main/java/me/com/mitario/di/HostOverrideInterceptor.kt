package me.com.mitario.di

import java.io.IOException
import java.net.URISyntaxException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor is used to overwrite the scheme and host of the request url.
 */
class HostOverrideInterceptor: Interceptor {
    /**
     * Volatile, so a URL set on one thread reaches intercept on others.
     */
    @Volatile
    private var baseUrl: HttpUrl? = "https://api72.example".toHttpUrlOrNull()

    fun setBaseUrl(url: String) {
        // An unparseable string stores null, which turns the override off.
        baseUrl = url.toHttpUrlOrNull()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        baseUrl?.let { baseUrl ->
            try {
                // Path and query are kept; a URISyntaxException sends the request unchanged.
                val newUrl: HttpUrl? = request.url.newBuilder()
                    .scheme(baseUrl.scheme)
                    .host(baseUrl.toUrl().toURI().host)
                    .port(baseUrl.port)
                    .build()
                newUrl?.let { request = request.newBuilder().url(newUrl).build() }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        return chain.proceed(request)
    }
}
