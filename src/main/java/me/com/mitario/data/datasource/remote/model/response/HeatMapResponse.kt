/*
 * Gson model with a size, a multiplier-drawing flag and a list of Surge entries.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

data class HeatMapResponse(
    var size: Double = 0.0,
    @SerializedName("draw_multiplier")
    var drawMultiplier: Boolean = false,
    var surges: List<Surge>
) : BaseResponse()
