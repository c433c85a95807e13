/*
 * Gson model for the drop_off_order list, null when the JSON omits it.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

data class RideBoardResponse(
    @SerializedName("drop_off_order")
    val dropOffOrder: List<String>? = null
)
