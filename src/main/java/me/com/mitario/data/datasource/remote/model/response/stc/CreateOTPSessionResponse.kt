/*
 * Holds the body returned when an OTP session is created, filled by Gson from the serialized keys;
 * every field is nullable and defaults to null when its key is missing.
 */
package me.com.mitario.data.datasource.remote.model.response.stc

import com.google.gson.annotations.SerializedName

data class CreateOTPSessionResponse(
    @SerializedName("token")
    val token: String? = null,

    @SerializedName("expiry")
    val expiry: String? = null,

    @SerializedName("driver_id")
    val driverID: String? = null,

    @SerializedName("temporary_token")
    val temporaryToken: String? = null,

    @SerializedName("ivr_phone_number")
    val ivrNumber: String? = null,

    @SerializedName("contact_support_phone_number")
    val contactSupportNumber: String? = null
)
