/*
 * Wraps a single mutable country acronym string for the driver session.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class CountryData(
    var acronym: String
)
