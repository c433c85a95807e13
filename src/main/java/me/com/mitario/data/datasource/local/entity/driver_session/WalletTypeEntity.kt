/*
 * Wraps a single required walletType string, which has no default value.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class WalletTypeEntity (
    var walletType: String,
)
