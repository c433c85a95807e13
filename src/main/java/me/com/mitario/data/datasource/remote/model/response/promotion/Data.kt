/*
 * Envelope for promotions, where drm defaults to an empty Drm, code to -1 and status to false.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class Data(@SerializedName("drm") var drm: Drm? = Drm(),
                @SerializedName("code") var code: Int = -1,
                @SerializedName("status") var status: Boolean = false)
