/*
 * Surge multiplier and display color shared by a list of geohash cells.
 */
package me.com.mitario.data.datasource.remote.model.response

data class Surge(
        var geohashes: List<String>,
        var surge: Double = 0.0,
        var color: String
)
