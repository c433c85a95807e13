/*
 * Holds a required amount and phone number and an optional temporary_token, all mutable vars, and
 * is Parcelable for passing between Android components.
 */
package me.com.mitario.data.datasource.remote.model.request.stc

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferMoneyRequest(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("phone_number")
    var phoneNumber: String,
    @SerializedName("temporary_token")
    var temporaryToken: String? = null
) : Parcelable
