/*
 * Holds bulletin board text that Gson maps from the bulletin_board key.
 */
package me.com.mitario.domain.model.dataclass

import com.google.gson.annotations.SerializedName

data class ExtraData(@SerializedName("bulletin_board") var bulletinBoard: String? = null)
