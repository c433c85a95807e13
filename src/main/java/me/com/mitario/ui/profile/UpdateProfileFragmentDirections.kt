/*
 * Defines a single navigation action to a web view destination. It passes a URL and an optional
 * header text in a Bundle, with default values supplied for both.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import me.com.mitario.R

class UpdateProfileFragmentDirections private constructor() {
  data class ActionUpdateProfileFragmentToWebViewFragment(
    val weburl: String = "https://www.google.com",
    val txtHeader: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_updateProfileFragment_to_webViewFragment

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
     * The factory repeats the data class defaults, so calling it with no arguments produces an
     * instance equal to one built with no arguments.
     */
    fun actionToWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String? = ""):
        NavDirections = ActionUpdateProfileFragmentToWebViewFragment(weburl, txtHeader)
  }
}
