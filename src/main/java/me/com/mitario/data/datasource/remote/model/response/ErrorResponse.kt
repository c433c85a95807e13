/*
 * Open Gson base model carrying an optional error object under "error".
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

open class ErrorResponse {

    @SerializedName("error")
    var error: Error? = null
}
