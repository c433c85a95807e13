/*
 * Gson model holding a message and the JSON "balance" object as DriverBalance.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

data class DriverStateResponse(
    val message:String,
    @SerializedName("balance")
    val balance: DriverBalance
): BaseResponse()
