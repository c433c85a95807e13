/*
 * Gson body for a login session; fcmToken serializes under key gcm_id.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class CreateLoginSessionRequest(
    @SerializedName("temporary_token")
    val temporaryToken: String,
    @SerializedName("gcm_id")
    val fcmToken: String?,
)
