/*
 * Pairs a wallet-enable entity with a list of wallet types; the enable entity has no default and
 * must be passed in, while the list starts empty and can be changed in place.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class EWalletConfig(
    var walletEnableEntity: WalletEnableEntity,
    var walletTypesListData: MutableList<WalletTypeEntity> = mutableListOf()
)
