/*
 * Declares suspend operations to add, read, bulk-add and remove accepted credit card entities;
 * getAll takes no filter.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.AcceptedCreditCardsEntity

interface AcceptedCreditCardsDao {
    suspend fun insert(card: AcceptedCreditCardsEntity)

    suspend fun getAll(): List<AcceptedCreditCardsEntity>

    suspend fun insertAll(cards: Array<AcceptedCreditCardsEntity>)

    suspend fun delete(card: AcceptedCreditCardsEntity)
}
