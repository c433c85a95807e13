/*
 * Builds the navigation action from the receipt screen to home; it carries no arguments, and the
 * class itself cannot be instantiated.
 */
package me.com.mitario.ui.ride.paymentreceipt

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class PaymentReceiptFragmentDirections private constructor() {
    companion object {
        fun actionToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_paymentReceiptFragment_to_homeFragment)
    }
}
