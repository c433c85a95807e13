/*
 * Gson-mapped 3-D Secure payment reply holding redirect urls, status text and balance; it is
 * Serializable, and so is its nested url class.
 */
package me.com.mitario.endpoints.ridewallet.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Payment3DSecureData(
        @SerializedName("urls")
        var urls3DSecure: Payment3DSecureUrlData,

        @SerializedName("status")
        var status: String,
        @SerializedName("balance")
        var balance: Float) : Serializable
