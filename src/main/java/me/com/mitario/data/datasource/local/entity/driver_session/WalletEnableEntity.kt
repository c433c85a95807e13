/*
 * Pairs a read-only walletEnableId, default 0, with a mutable walletEnable flag defaulting false.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class WalletEnableEntity (
    val walletEnableId : Int = 0,
    var walletEnable : Boolean = false,
)
