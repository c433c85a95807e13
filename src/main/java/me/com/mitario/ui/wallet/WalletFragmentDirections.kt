/*
 * Builds the single navigation action that the wallet screen exposes, packing its two arguments
 * into a Bundle under fixed keys.
 */
package me.com.mitario.ui.wallet

import android.os.Bundle

import androidx.navigation.NavDirections

import me.com.mitario.R

/**
 * The private constructor blocks instances; callers go through the companion's action function.
 */
class WalletFragmentDirections private constructor() {
    // cashOutAmount defaults to the literal string "null"
    data class ActionWalletFragmentToSTCPayEnterMobileFragment(val isWalletFlow: Boolean = false,
                                                               val cashOutAmount: String? = "null") : NavDirections {
        override val actionId: Int = R.id.action_walletFragment_to_STCPayEnterMobileFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isWalletFlow", this.isWalletFlow)
                // An explicit null is stored as a null value, which is distinct from the default
                // string.
                result.putString("cashOutAmount", this.cashOutAmount)
                return result
            }
    }

    companion object {
        /**
         * Forwards the same defaults, so action() with no arguments equals the data class built
         * with its defaults.
         */
        public fun action(isWalletFlow: Boolean = false, cashOutAmount: String? = "null"): NavDirections = WalletFragmentDirections.ActionWalletFragmentToSTCPayEnterMobileFragment(isWalletFlow, cashOutAmount)
    }
}
