/*
 * Holds the paused countries, paused cities and resume time parsed from the disable-area JSON.
 */
package me.com.mitario.remoteconfig

import com.google.gson.annotations.SerializedName
import me.com.mitario.utils.DateHelper

data class ServiceStateRC(
        @SerializedName(value = "resume_at") var resumteAt: String? = null,
        @SerializedName(value =  "countries") var countries: ArrayList<String> = arrayListOf(),
        @SerializedName(value = "cities") var cities: ArrayList<String> = arrayListOf()){
    /**
     * Gives the text "null" when resumteAt is null, because toString is called on the nullable let
     * result.
     */
    val resumeAtFormatted: String
        get() = resumteAt?.let { DateHelper.formatServerTime(it) }.toString()
}
