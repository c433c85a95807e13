/*
 * Model for the JSON details of a card request, mapped by Gson through the SerializedName keys;
 * all five fields, including the nested card object, are nullable and default to null.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName

data class NewCardRequestDetails(
	@SerializedName("liveMode")
	val liveMode: String? = null,
	@SerializedName("created")
	val created: String? = null,
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("used")
	val used: String? = null,
	@SerializedName("card")
	val card: Card?=null
)
