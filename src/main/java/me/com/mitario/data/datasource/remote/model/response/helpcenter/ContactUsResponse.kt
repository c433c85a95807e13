package me.com.mitario.data.datasource.remote.model.response.helpcenter

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the help center's ContactUs call: the confirmation shown once the ticket is created.
 */
class ContactUsResponse : BaseResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data(
        @SerializedName("heading") val heading: String? = null,
        @SerializedName("message") val message: String? = null
    )
}
