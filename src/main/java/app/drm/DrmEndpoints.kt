/*
 * Holds relative paths for DRM campaign calls, each with a {driver_id} placeholder that is filled
 * per request.
 */
package app.drm

/**
 * DRM API endpoint paths.
 */
object DrmEndpoints {
    const val drmCampaignsAllPath: String = "api/drm/v2/drm-campaigns-all/{driver_id}"
    const val drmCampaignsPath: String = "api/drm/v2/drm-campaigns/{driver_id}"
    const val subscribeCampaignPath: String = "api/drm/v2/subscribe-campaign/{driver_id}"
}
