/*
 * Wraps the remaining-payment details under one JSON key, with an all-defaults instance when none
 * is given.
 */
package me.com.mitario.data.datasource.remote.model.response.payment

import com.google.gson.annotations.SerializedName

data class RemainingAmountStatusRes(
        @SerializedName("applepay_remaining_payment")
        var applepayRemainingPayment: RideApplePayRemainingPayment? = RideApplePayRemainingPayment()
)
