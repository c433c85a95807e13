/*
 * Builds Navigation component NavDirections for leaving the awaiting-verification screen. Three
 * destinations take no arguments and are wrapped in ActionOnlyNavDirections, while the OTP route
 * carries six string arguments packed into a Bundle under fixed keys. The outer constructor is
 * private, so callers obtain directions only through the companion factory functions and hand them
 * to a NavController, which reads actionId and arguments.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class ActionAwaitingVerificationFragmentDirections private constructor() {

    /**
     * navigation has no default and must always be supplied; the other five fall back to the
     * literal string "false". Being a data class, two instances with equal fields compare equal.
     */
    data class ActionAwaitingVerificationFragmentToConnectOTPFragment(
        val navigation: String,
        val phoneNumber: String = "false",
        val temporaryToken: String = "false",
        val regionCode: String = "false",
        val ivrNumber: String = "false",
        val contactSupportNumber: String = "false"
    ) : NavDirections {
        /**
         * This id must name an action reachable from the current destination in the navigation
         * graph, otherwise navigating with these directions fails.
         */
        override val actionId: Int = R.id.action_awaitingVerificationFragment_to_jeenyConnectOTPFragment

        /**
         * A fresh Bundle is built on every read, and all six keys are always written, including
         * fields still at their defaults. Each key must match an argument name the target
         * destination declares, or the value is not delivered to it.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phoneNumber", this.phoneNumber)
                result.putString("navigation", this.navigation)
                result.putString("temporaryToken", this.temporaryToken)
                result.putString("regionCode", this.regionCode)
                result.putString("ivrNumber", this.ivrNumber)
                result.putString("contactSupportNumber", this.contactSupportNumber)
                return result
            }

        override fun toString(): String {
            return "ActionAwaitingVerificationFragmentToJeenyConnectOTPFragment(navigation=" + navigation +
                ", phoneNumber=" + phoneNumber + ", temporaryToken=" + temporaryToken + ", regionCode=" +
                regionCode + ", ivrNumber=" + ivrNumber + ", contactSupportNumber=" + contactSupportNumber + ")"
        }
    }

    companion object {

        /**
         * Argument-free routes simply wrap the action id, so the target receives no arguments from
         * these directions.
         */
        fun actionToHomeFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_awaitingVerificationFragment_to_homeFragment)
        }

        /**
         * The defaults repeat those of the data class, so a call such as
         * actionToConnectOTPFragment("x") delivers "false" for the other five keys.
         */
        fun actionToConnectOTPFragment(
            navigation: String,
            phoneNumber: String = "false",
            temporaryToken: String = "false",
            regionCode: String = "false",
            ivrNumber: String = "false",
            contactSupportNumber: String = "false"
        ): NavDirections {
            return ActionAwaitingVerificationFragmentToConnectOTPFragment(
                navigation,
                phoneNumber,
                temporaryToken,
                regionCode,
                ivrNumber,
                contactSupportNumber
            )
        }

        fun actionToLoginV2Fragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_awaitingVerificationFragment_to_LoginV2Fragment)
        }

        fun actionToHomeGraph(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_awaitingVerificationFragment_to_home_graph)
        }
    }
}
