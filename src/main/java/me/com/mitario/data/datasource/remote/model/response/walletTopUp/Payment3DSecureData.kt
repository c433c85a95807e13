package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  Holds the 3DSecure urls, the status and the balance of a top up.
 */
data class Payment3DSecureData(

        @SerializedName("urls")
        var urls3DSecure: Payment3DSecureUrlData,

        @SerializedName("status")
        var status: String,

        @SerializedName("balance")
        var balance: Float
) : Serializable
