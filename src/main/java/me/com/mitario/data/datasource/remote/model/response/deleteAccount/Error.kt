/*
 * Carries the description text of an error in a failed delete-account reply.
 */
package me.com.mitario.data.datasource.remote.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

data class Error (

	@SerializedName("description") val description : String
)
