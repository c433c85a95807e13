/*
 * Holds the 3-D Secure, success and failure urls decoded by Gson; the key 3d_secure starts with a
 * digit, so SerializedName maps it to a valid name.
 */
package me.com.mitario.endpoints.ridewallet.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Payment3DSecureUrlData(
        @SerializedName("3d_secure")
        var url3DSecure: String,
        @SerializedName("success")
        var urlSuccess: String,
        @SerializedName("fail")
        var urlFailure: String) : Serializable
