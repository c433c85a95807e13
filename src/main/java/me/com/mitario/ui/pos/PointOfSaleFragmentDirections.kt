/*
 * Navigation action from the point-of-sale screen to the web-view screen. It carries a URL and a
 * header text to the destination as Bundle arguments.
 */
package me.com.mitario.ui.pos

import android.os.Bundle
import androidx.navigation.NavDirections
import me.com.mitario.R

class PointOfSaleFragmentDirections private constructor() {
    data class ActionPointOfSaleFragmentToWebViewFragment(
        val weburl: String = "https://www.google.com",
        val txtHeader: String? = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_pointOfSaleFragment_to_webViewFragment

        /**
         * A new Bundle is built on each read. The keys weburl and txtHeader must match the
         * destination's argument names, and a null txtHeader is stored as null.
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
        /**
         * Factory with the same defaults as the data class. It returns the action typed as
         * NavDirections, ready to pass to navigate().
         */
        fun actionToWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String? = ""): NavDirections =
                ActionPointOfSaleFragmentToWebViewFragment(weburl, txtHeader)
    }
}
