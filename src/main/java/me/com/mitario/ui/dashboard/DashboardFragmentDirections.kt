/*
 * Supplies navigation out of the dashboard screen: each factory returns an argument-free
 * NavDirections that wraps one action id, ready to hand to NavController.navigate.
 */
package me.com.mitario.ui.dashboard

import me.com.mitario.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class DashboardFragmentDirections private constructor() {
    public companion object {
        public fun actionToHomeFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_dashboardFragment_to_homeFragment,
        )

        public fun actionToPromotionsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_dashboardFragment_to_promotionsFragment,
        )
    }
}
