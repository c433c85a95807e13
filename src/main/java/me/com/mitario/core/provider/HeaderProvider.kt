package me.com.mitario.core.provider

import java.util.Locale
import javax.inject.Inject
import me.com.mitario.data.datasource.local.DriverSessionState

/**
 * Builds the headers every backend call carries: the driver's session token (X-ET) once a session
 * is cached, and the device language (X-LANG).
 */
class HeaderProvider @Inject constructor() {

    val sessionTokenHeader = "X-ET"

    fun getTokenHeader(): String = sessionTokenHeader

    /** Names of the headers that sign a document upload: its time, app version and hash. */
    fun getEtTHeader(): String = "X-ET-T"
    fun getAppIdHeader(): String = "X-APP-ID"
    fun getAppSecretHeader(): String = "X-APP-SECRET"
    fun getUserAgentHeader(): String = "User-Agent"
    fun getAcceptEncodingHeader(): String = "Accept-Encoding"
    fun getConnectionHeader(): String = "Connection"

    /**
     * A new map on each call, so callers may add or remove entries for their own request.
     */
    fun buildRequestHeaders(): HashMap<String, String> {
        val headers = hashMapOf(LANGUAGE_HEADER to Locale.getDefault().toString())
        DriverSessionState.driverSessionResponse?.sessionToken?.let { headers[sessionTokenHeader] = it }
        return headers
    }

    companion object {
        const val LANGUAGE_HEADER = "X-LANG"
    }
}
