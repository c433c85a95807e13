/*
 * A Gson-mapped error body that pairs a text description with a Messages payload, both optional.
 */
package me.com.mitario.endpoints.stcPay

import com.google.gson.annotations.SerializedName

data class Error(
        @SerializedName("description") val description: String ?= null,
        @SerializedName("messages") val messages: Messages ?= null
)
