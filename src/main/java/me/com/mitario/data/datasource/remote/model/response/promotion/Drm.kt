/*
 * Splits promotions into today, upcoming and missed lists, each starting empty so that a missing
 * key gives an empty list rather than null.
 */
package me.com.mitario.data.datasource.remote.model.response.promotion

import com.google.gson.annotations.SerializedName

data class Drm(@SerializedName("today") var today: ArrayList<Promotion> = arrayListOf(),
               @SerializedName("upComings") var upComings: ArrayList<Promotion> = arrayListOf(),
               @SerializedName("missed") var missed: ArrayList<Promotion> = arrayListOf())
