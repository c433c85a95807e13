/*
 * Builds the NavDirections the V2 login screen passes to navigation, with one factory per route.
 * Each factory returns a private action class that pairs a fixed action id with a Bundle rebuilt
 * on every read of arguments. The block-user route packs an error payload the same way as the
 * older login screen. The OTP route packs six strings, each under a key equal to its property
 * name.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.ErrorMessagesData

class LoginV2FragmentDirections private constructor() {
    private data class ActionLoginFragmentV2ToBlockUserFragment(
        val error: ErrorMessagesData?
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragmentV2_to_blockUserFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Store the error by whichever mechanism its type supports
                if (Parcelable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
                    result.putParcelable("error", this.error as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
                    result.putSerializable("error", this.error as Serializable?)
                } else {
                    throw UnsupportedOperationException(ErrorMessagesData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only navigation is required. Every other field defaults to the literal text "false", so a
     * reader cannot tell a caller-supplied "false" from an omitted value.
     */
    private data class ActionLoginV2FragmentToJeenyConnectOTPFragment(
        val navigation: String,
        val phoneNumber: String = "false",
        val temporaryToken: String = "false",
        val regionCode: String = "false",
        val ivrNumber: String = "false",
        val contactSupportNumber: String = "false"
    ) : NavDirections {
        override val actionId: Int = R.id.action_LoginV2Fragment_to_JeenyConnectOTPFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Keys are written in a different order from the constructor, which has no effect
                // because a Bundle is looked up by key.
                result.putString("phoneNumber", this.phoneNumber)
                result.putString("navigation", this.navigation)
                result.putString("temporaryToken", this.temporaryToken)
                result.putString("regionCode", this.regionCode)
                result.putString("ivrNumber", this.ivrNumber)
                result.putString("contactSupportNumber", this.contactSupportNumber)
                return result
            }
    }

    companion object {
        fun actionToBlockUserFragment(error: ErrorMessagesData?): NavDirections =
                ActionLoginFragmentV2ToBlockUserFragment(error)

        fun actionToConnectOTPFragment(
            navigation: String,
            phoneNumber: String = "false",
            temporaryToken: String = "false",
            regionCode: String = "false",
            ivrNumber: String = "false",
            contactSupportNumber: String = "false"
        ): NavDirections = ActionLoginV2FragmentToJeenyConnectOTPFragment(navigation, phoneNumber,
                temporaryToken, regionCode, ivrNumber, contactSupportNumber)
    }
}
