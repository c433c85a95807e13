/*
 * Pairs a required param string with an optional txt, both mapped by Gson.
 */
package me.com.mitario.domain.model.dataclass

import com.google.gson.annotations.SerializedName

data class JobHistoryLabelData(@SerializedName("param") var param: String, @SerializedName("txt") var txt: String? = null)
