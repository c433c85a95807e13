/*
 * Builds the argument-free navigation action from the wallet top-up screen to the amount-selection
 * screen; the private constructor leaves only the companion factory.
 */
package me.com.mitario.ui.wallettopup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

public class WalletTopUpFragmentDirections private constructor() {
  public companion object {
    public fun toSelectTopUpAmountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_walletTopUpFragment_to_selectTopUpAmountFragment)
  }
}
