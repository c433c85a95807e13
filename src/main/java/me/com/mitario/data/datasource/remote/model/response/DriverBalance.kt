/*
 * Gson-mapped driver balance amount, paired with a flag saying whether the ride balance is
 * verified.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

data class DriverBalance(
        @SerializedName("balance") var balance: Double,
        @SerializedName("is_ride_balance_verified") var isRideBalanceVerified: Boolean
)
