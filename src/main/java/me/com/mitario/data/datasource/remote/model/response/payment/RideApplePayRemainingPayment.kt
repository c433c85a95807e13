/*
 * Payment-state record that is Parcelable, so it can be passed in a Bundle or Intent. Every field
 * has a default (false, 0.0 or an empty string), which is used when that argument is left out.
 */
package me.com.mitario.data.datasource.remote.model.response.payment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the constructor properties.
 */
@Parcelize
data class RideApplePayRemainingPayment(
        @SerializedName("remaining_amount_status")
        val remainingAmountStatus: Boolean = false,
        @SerializedName("remaining_amount")
        val remainingAmount: Double = 0.0,
        @SerializedName("waiting_screen_time")
        val waitingScreenTime: Double = 0.0,
        @SerializedName("waiting_screen_title")
        val waitingScreenTitle: String = "",
        @SerializedName("waiting_screen_message")
        val waitingScreenMessage: String = "",
        @SerializedName("contact_support")
        val contactSupport: String = "") : Parcelable
