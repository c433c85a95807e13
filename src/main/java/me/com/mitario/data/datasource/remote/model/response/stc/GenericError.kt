/*
 * Wraps an optional Error read from the JSON key "error".
 */
package me.com.mitario.data.datasource.remote.model.response.stc

import com.google.gson.annotations.SerializedName

data class GenericError(

	@SerializedName("error")
	val error: Error? = null
)
