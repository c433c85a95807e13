/*
 * Wallet type storage contract: observeAll returns a Flow of the full list, while insertAll,
 * insert and delete are one-shot suspend calls.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity

interface WalletTypeDao {

    fun observeAll(): kotlinx.coroutines.flow.Flow<List<WalletTypeEntity>>

    suspend fun insertAll(wallets: Array<WalletTypeEntity>)

    suspend fun insert(wallet: WalletTypeEntity)

    suspend fun delete(wallet: WalletTypeEntity)

}
