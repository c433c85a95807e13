/*
 * Holds the optional message returned by the delete-account call.
 */
package me.com.mitario.data.datasource.remote.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse (

	@SerializedName("message") var message : String?
)
