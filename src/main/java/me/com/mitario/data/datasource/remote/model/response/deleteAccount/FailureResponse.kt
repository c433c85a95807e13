/*
 * Wraps the error object found under the error key of a failure reply.
 */
package me.com.mitario.data.datasource.remote.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

data class FailureResponse (
	@SerializedName("error") val error : Error
)
