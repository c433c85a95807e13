/*
 * Gson body that opens a temporary session from device and phone details; every field is a
 * non-null String.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class TemporarySessionRequest (
        @SerializedName("imei")
        val imei: String,

        @SerializedName("phone")
        val phoneNumber: String,

        @SerializedName("region_code")
        val regionCode: String,

        @SerializedName("push_notification_token")
        val pushNotificationToken: String,

        @SerializedName("os")
        val os: String,

        @SerializedName("action")
        val action: String
)
