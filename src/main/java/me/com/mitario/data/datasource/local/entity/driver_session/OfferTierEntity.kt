/*
 * Pairs an integer tier with a radius, which defaults to zero when omitted.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class OfferTierEntity(
    var tier : Int,
    var radius : Int = 0,
)
