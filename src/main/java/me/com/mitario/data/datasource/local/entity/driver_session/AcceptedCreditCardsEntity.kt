/*
 * Holds one accepted credit card as a mutable string.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class AcceptedCreditCardsEntity(
    var card: String
)
