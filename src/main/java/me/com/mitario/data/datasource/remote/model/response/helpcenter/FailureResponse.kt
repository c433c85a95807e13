/*
 * Wraps the Error object found under the JSON "error" key.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import com.google.gson.annotations.SerializedName

data class FailureResponse(
    @SerializedName("error")
    val error: Error
)
