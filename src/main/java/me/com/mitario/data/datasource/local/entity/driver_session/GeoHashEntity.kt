/*
 * Wraps a single geohash string, which cannot be null and must be given when the object is
 * created.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class GeoHashEntity(
    var geoHash: String

)
