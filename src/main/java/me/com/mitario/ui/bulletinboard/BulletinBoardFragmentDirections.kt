/*
 * Holds the single navigation action from the bulletin board to the web view screen. It packs the
 * page address and an optional header title into the Bundle under the keys "weburl" and
 * "txtHeader".
 */
package me.com.mitario.ui.bulletinboard

import android.os.Bundle
import androidx.navigation.NavDirections
import me.com.mitario.R

public class BulletinBoardFragmentDirections private constructor() {
  public companion object {
    public fun actionToWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String? =
        ""): NavDirections = ActionBulletinBoardFragmentToWebViewFragment(weburl, txtHeader)
  }

  public data class ActionBulletinBoardFragmentToWebViewFragment(
    public val weburl: String = "https://www.google.com",
    public val txtHeader: String? = ""
  ) : NavDirections {
    override public val actionId: Int = R.id.action_bulletinBoardFragment_to_webViewFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("weburl", this.weburl)
        // A null txtHeader is stored as a null entry, so the key is still present in the Bundle.
        result.putString("txtHeader", this.txtHeader)
        return result
      }
  }
}
