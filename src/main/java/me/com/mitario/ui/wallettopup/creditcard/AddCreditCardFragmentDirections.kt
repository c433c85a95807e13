/*
 * Builds the navigation actions that leave the add-credit-card screen: a bare action to home, and
 * one to the web view that carries a URL and an optional header. Each companion function returns a
 * NavDirections whose actionId selects the destination.
 */
package me.com.mitario.ui.wallettopup.creditcard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class AddCreditCardFragmentDirections private constructor() {
    data class ActionAddCreditCardFragmentToWebViewFragment(
        val weburl: String = "https://www.google.com",
        val txtHeader: String? = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_addCreditCardFragment_to_webViewFragment

        /**
         * Rebuilt on each read, so every access returns a new Bundle; a null txtHeader is stored
         * as a null string under its key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("weburl", this.weburl)
                result.putString("txtHeader", this.txtHeader)
                return result
            }
    }

    companion object {
        fun actionAddCreditCardFragmentToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_addCreditCardFragment_to_homeFragment)

        fun actionAddCreditCardFragmentToWebViewFragment(weburl: String =
                "https://www.google.com", txtHeader: String? = ""): NavDirections =
                ActionAddCreditCardFragmentToWebViewFragment(weburl, txtHeader)
    }
}
