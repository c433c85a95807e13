/*
 * Events from the wallet type sheet; a selection may carry null.
 */
package me.com.mitario.ui.ewallet

sealed class WalletTypeEvent {
    data class WalletTypeSelected(
        var walletType: String?,
    ) : WalletTypeEvent()
}
