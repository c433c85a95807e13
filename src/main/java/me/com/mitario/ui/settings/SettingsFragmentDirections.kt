/*
 * Defines the navigation actions out of the settings screen. One goes to a web view and carries a
 * URL and header as arguments; the other goes to account deletion with no arguments. Both are
 * built through the companion's factory functions.
 */
package me.com.mitario.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class SettingsFragmentDirections private constructor() {

    data class ToWebViewFragmentAction(
        val weburl: String = "https://www.google.com",
        val header: String? = ""
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_settingFragment_to_webViewFragment

        /**
         * A new Bundle is built on each read, with the header stored under the key txtHeader
         * rather than the property name.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("weburl", weburl)
            putString("txtHeader", header)
        }

        override fun toString(): String =
            "ActionSettingFragmentToWebViewFragment(weburl=$weburl, txtHeader=$header)"
    }

    companion object SettingsActions {
        /**
         * SettingsFragment passes only the URL, so the header keeps its empty-string default.
         */
        fun toWebView(
            weburl: String = "https://www.google.com",
            header: String? = ""
        ): NavDirections = ToWebViewFragmentAction(weburl, header)

        fun toDeleteAccount(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_deleteAccountFragment)
    }
}
