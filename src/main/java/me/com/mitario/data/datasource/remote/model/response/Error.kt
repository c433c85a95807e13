/*
 * Gson error model; description and messages stay null when the JSON omits them.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

class Error
{
    @SerializedName("description")
    var description: String? = null
    @SerializedName("messages")
    var messages: String? = null
}
