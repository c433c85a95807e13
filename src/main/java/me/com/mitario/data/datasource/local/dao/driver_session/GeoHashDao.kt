/*
 * Declares suspend read-all, bulk and single insert, and delete operations for geohash entities,
 * with no lookup by key.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.GeoHashEntity

interface GeoHashDao {
    suspend fun getAll(): List<GeoHashEntity>

    suspend fun insertAll(hashes: Array<GeoHashEntity>)

    suspend fun insert(hash: GeoHashEntity)

    suspend fun delete(hash: GeoHashEntity)

}
