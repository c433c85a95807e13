/*
 * Describes an error as an optional text description plus nested messages.
 */
package me.com.mitario.data.datasource.remote.model.response.stc

import com.google.gson.annotations.SerializedName

data class Error(

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("messages")
	val messages: Messages? = null
)
