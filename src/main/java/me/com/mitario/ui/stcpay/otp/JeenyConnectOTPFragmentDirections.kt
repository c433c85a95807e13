/*
 * Builds the navigation directions that lead away from the OTP screen. Each nested data class
 * pairs a fixed action id with an `arguments` Bundle, and the companion functions are the entry
 * points callers hand to a NavController. Bundle keys are the property names, so the receiving
 * side must read them under the same spelling. The home action carries no arguments, so it uses
 * `ActionOnlyNavDirections`. The receipt action picks Parcelable or Serializable storage by
 * inspecting `TransferMoneyResponse`'s class, and throws if it is neither.
 */
package me.com.mitario.ui.stcpay.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse

/**
 * The private constructor means this class is never instantiated; only its nested types and
 * companion functions are used.
 */
class JeenyConnectOTPFragmentDirections private constructor() {
    /**
     * As a data class, two instances holding the same five strings compare equal, and any string
     * left out defaults to the literal text "false".
     */
    public data class ActionToAwaitingVerificationFragment(
        public val phoneNumber: String = "false",
        public val temporaryToken: String = "false",
        public val regionCode: String = "false",
        public val ivrNumber: String = "false",
        public val contactSupportNumber: String = "false"
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_JeenyConnectOTPFragment_to_AwaitingVerificationFragment

        /**
         * The getter builds a fresh Bundle on every read, so later reads never share state with
         * earlier ones.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phoneNumber", this.phoneNumber)
                result.putString("temporaryToken", this.temporaryToken)
                result.putString("regionCode", this.regionCode)
                result.putString("ivrNumber", this.ivrNumber)
                result.putString("contactSupportNumber", this.contactSupportNumber)
                return result
            }
    }

    public data class ActionToOnboardFragment(
        public val isDeleteAccount: Boolean = false
    ) : NavDirections {
        public override val actionId: Int = R.id.action_JeenyConnectOTPFragment_to_OnboardFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isDeleteAccount", this.isDeleteAccount)
                return result
            }
    }

    public data class ActionToSTCPayReceiptFragment(
        public val transferMoneyResponse: TransferMoneyResponse,
        public val fromWallet: Boolean = false
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_JeenyConnectOTPFragment_to_STCPayReceiptFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("fromWallet", this.fromWallet)
                // The check runs against the declared class, not the runtime object, so every call
                // takes the same branch. For example, if `TransferMoneyResponse` implements
                // Parcelable, `putParcelable` is always used and the Serializable branch never
                // runs.
                if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
                    result.putParcelable("transferMoneyResponse",
                            this.transferMoneyResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
                    result.putSerializable("transferMoneyResponse",
                            this.transferMoneyResponse as Serializable)
                } else {
                    // This is reached only when the type implements neither interface, and it
                    // fires when `arguments` is read, not when the direction is constructed.
                    throw UnsupportedOperationException(TransferMoneyResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun actionToAwaitingVerification(
            phoneNumber: String = "false",
            temporaryToken: String = "false",
            regionCode: String = "false",
            ivrNumber: String = "false",
            contactSupportNumber: String = "false"
        ): NavDirections = ActionToAwaitingVerificationFragment(phoneNumber, temporaryToken,
                regionCode, ivrNumber, contactSupportNumber)

        /**
         * The home destination takes no arguments, so an action-only direction is enough here.
         */
        public fun actionToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_jeenyConnectOTPFragment_to_homeFragment)

        public fun actionToOnboardFragment(isDeleteAccount: Boolean = false): NavDirections =
                ActionToOnboardFragment(isDeleteAccount)

        public fun actionToSTCPayReceiptFragment(
            transferMoneyResponse: TransferMoneyResponse,
            fromWallet: Boolean = false
        ): NavDirections = ActionToSTCPayReceiptFragment(transferMoneyResponse, fromWallet)
    }
}
