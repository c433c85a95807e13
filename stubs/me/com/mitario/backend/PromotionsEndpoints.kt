/*
 * Stand-in for the DRM (driver promotions) service's campaign endpoints that DrmApiService calls:
 * the driver's campaigns, listed as today's, upcoming and missed ones (each list only when its
 * query flag isn't false), and the subscription to a campaign by its offer name, which marks it
 * active (status "1") so the list then says so. Campaigns are kept in the stand-in's state as the
 * API sends them (maps with "offer_name", "status" and the rest), by list. The driver's active
 * promotion is the first subscribed campaign of today's or the upcoming ones (none: no data).
 */
package me.com.mitario.backend

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse

object PromotionsEndpoints {

    /** The campaigns by list: "today", "upComings", "missed". */
    const val CAMPAIGNS = "promotions.campaigns"

    /** Status of a campaign that can be subscribed to, and of a subscribed (active) one. */
    const val SUBSCRIBABLE = "3"
    const val ACTIVE = "1"

    private val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    fun campaigns(backend: BackendStandIn) = backend.state.getOrPut(CAMPAIGNS) {
        mutableMapOf("today" to mutableListOf<MutableMap<String, Any?>>(), "upComings" to mutableListOf(), "missed" to mutableListOf())
    } as MutableMap<String, MutableList<MutableMap<String, Any?>>>

    fun install(backend: BackendStandIn): BackendStandIn {
        val campaigns = campaigns(backend)
        return backend
            .route("GET", "/api/drm/v2/drm-campaigns-all/{driver_id}") { request ->
                val url = request.requestUrl!!
                val drm = synchronized(campaigns) {
                    mapOf("today" to "today", "upComings" to "up_coming", "missed" to "missed")
                        .filter { (_, flag) -> url.queryParameter(flag) != "false" }
                        .mapValues { (list, _) -> campaigns[list]!!.map { it.toMap() } }
                }
                BackendStandIn.json(200, gson.toJson(mapOf("data" to mapOf("drm" to drm, "code" to 200, "status" to true))))
            }
            .route("GET", "/api/drm/v2/drm-campaigns/{driver_id}") { _ ->
                val active = synchronized(campaigns) { (campaigns["today"]!! + campaigns["upComings"]!!).firstOrNull { it["status"] == ACTIVE }?.toMap() }
                BackendStandIn.json(200, gson.toJson(mapOf("data" to active, "code" to 200, "status" to (active != null))))
            }
            .route("PATCH", "/api/drm/v2/subscribe-campaign/{driver_id}") { request ->
                val offerName = request.requestUrl!!.queryParameter("offer_name")
                val campaign = synchronized(campaigns) {
                    (campaigns["today"]!! + campaigns["upComings"]!!)
                        .firstOrNull { it["offer_name"] == offerName && it["status"] == SUBSCRIBABLE }?.also { it["status"] = ACTIVE }
                }
                if (campaign == null) answer(false, "This promotion can't be subscribed to") else answer(true, "Subscribed")
            }
    }

    private fun answer(status: Boolean, message: String): MockResponse =
        BackendStandIn.json(200, gson.toJson(mapOf("data" to mapOf("status" to status, "code" to 200, "message" to message))))
}
