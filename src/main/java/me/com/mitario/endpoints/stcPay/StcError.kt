/*
 * The top-level error envelope; Gson fills its error field from the JSON key "error".
 */
package me.com.mitario.endpoints.stcPay

import com.google.gson.annotations.SerializedName

data class StcError(
        @SerializedName("error") val error: Error ?= null
)
