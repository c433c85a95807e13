/*
 * Gson request body carrying the action and type of a call verification.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class CallVerifyRequest (
        @SerializedName("action")
        val action: String,

        @SerializedName("type")
        val type: String

)
