/*
 * Builds the navigation action from the messages screen to the web view screen. It carries the url
 * and header text as Bundle arguments.
 */
package me.com.mitario.ui.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import me.com.mitario.R

class MessagesFragmentDirections private constructor() {
  public data class ActionMessagesFragmentToWebViewFragment(
    public val weburl: String = "https://www.google.com",
    public val txtHeader: String? = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_messagesFragment_to_webViewFragment

    /**
     * A new Bundle is built on each read. The keys "weburl" and "txtHeader" must match the
     * argument names the destination reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("weburl", this.weburl)
        result.putString("txtHeader", this.txtHeader)
        return result
      }
  }

  public companion object {
    /**
     * The only way to get an instance, since the outer constructor is private. Defaults apply when
     * arguments are omitted.
     */
    public fun create(weburl: String = "https://www.google.com", txtHeader: String? = ""):
        NavDirections = ActionMessagesFragmentToWebViewFragment(weburl, txtHeader)
  }
}
