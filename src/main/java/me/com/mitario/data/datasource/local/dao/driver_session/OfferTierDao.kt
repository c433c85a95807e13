/*
 * Declares suspend bulk insert, read-all, single insert and delete for offer tier entities; bulk
 * input comes as an array.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.OfferTierEntity

interface OfferTierDao {
    suspend fun insertAll(tiers: Array<OfferTierEntity>)

    suspend fun getAll(): List<OfferTierEntity>

    suspend fun insert(tier: OfferTierEntity)

    suspend fun delete(tier: OfferTierEntity)

}
