/*
 * Gson model of an error response body, with nested error details, a code, a message and extra
 * data; each field is nullable and starts as null.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

data class SessionErrorData (

    @SerializedName("error")
    var error: ErrorData? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("additional_data")
    var additionalData: AdditionalData? = null
)
