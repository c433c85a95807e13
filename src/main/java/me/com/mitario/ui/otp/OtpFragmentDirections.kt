/*
 * Supplies navigation actions without arguments from the OTP screen. Each one wraps a fixed
 * generated action id as NavDirections for use with a NavController.
 */
package me.com.mitario.ui.otp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class OtpFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToHomeGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_home_graph)

        fun actionOtpToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_otp_to_main)
    }
}
