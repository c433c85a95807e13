/*
 * Builds the NavDirections objects the login screen hands to navigation. Each companion factory
 * wraps its parameters in a private action class whose actionId names the route and whose
 * arguments getter packs the parameters into a fresh Bundle on every read. The web view,
 * block-user and phone-login routes carry arguments: a URL with an optional header, an error
 * payload and the isDeleteAccount flag. The forget-password, home-graph and debug-settings routes
 * use ActionOnlyNavDirections, which passes an empty arguments Bundle.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.ErrorMessagesData

class LoginFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same weburl and txtHeader compare equal. txtHeader
     * may be null, and it is then stored as a null string under its key.
     */
    private data class ActionLoginFragmentToWebViewFragment(
        val weburl: String = "https://www.google.com",
        val txtHeader: String? = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_webViewFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("weburl", this.weburl)
                result.putString("txtHeader", this.txtHeader)
                return result
            }
    }

    private data class ActionLoginFragmentToBlockUserFragment(
        val error: ErrorMessagesData?
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_blockUserFragment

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

    private data class ActionLoginFragmentToLoginWithPhoneFragment(
        val isDeleteAccount: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_LoginWithPhoneFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putBoolean("isDeleteAccount", this.isDeleteAccount)
                return result
            }
    }

    companion object {
        fun actionToWebViewFragment(
            weburl: String = "https://www.google.com",
            txtHeader: String? = ""
        ): NavDirections = ActionLoginFragmentToWebViewFragment(weburl, txtHeader)

        /**
         * The error is nullable, so callers may navigate without one, and the receiving side then
         * finds "error" mapped to null.
         */
        fun actionToBlockUserFragment(error: ErrorMessagesData?): NavDirections =
                ActionLoginFragmentToBlockUserFragment(error)

        fun actionToForgetPasswordFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetPasswordFragment)

        fun actionToHomeGraph(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loginFragment_to_home_graph)

        fun actionToDebugSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loginFragment_to_debugSettingsFragment)

        fun actionToLoginWithPhoneFragment(isDeleteAccount: Boolean = false): NavDirections =
                ActionLoginFragmentToLoginWithPhoneFragment(isDeleteAccount)
    }
}
