/*
 * Builds the navigation actions that leave the onboarding screen. Each companion factory returns
 * one of two things: an ActionOnlyNavDirections with a fixed action id, or a data class that
 * rebuilds its argument Bundle on every read of arguments. The phone login action writes the same
 * "isDeleteAccount" key that LoginByPhoneFragmentArgs reads. For example,
 * toLoginWithPhoneFragment(true) stores true under that key, and leaving the argument out gives
 * false on both the writing and the reading side.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.ErrorMessagesData

/**
 * The private constructor means the class only serves as a holder for its companion factories.
 */
class OnBoardFragmentDirections private constructor() {
  companion object {
    fun toBlockUserFragment(error: ErrorMessagesData?): NavDirections =
        ActionOnBoardFragmentToBlockUserFragment(error)

    fun toDebugSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onBoardFragment_to_debugSettingsFragment)

    fun toForgetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onBoardFragment_to_forgetPasswordFragment)

    fun toHomeGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onBoardFragment_to_home_graph)

    fun toLoginWithPhoneFragment(isDeleteAccount: Boolean = false): NavDirections =
        ActionOnBoardFragmentToLoginWithPhoneFragment(isDeleteAccount)

    fun toWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String? = ""):
        NavDirections = ActionOnBoardFragmentToWebViewFragment(weburl, txtHeader)
  }

  data class ActionOnBoardFragmentToBlockUserFragment(
    val error: ErrorMessagesData?
  ) : NavDirections {
    override val actionId: Int = R.id.action_onBoardFragment_to_blockUserFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same runtime check on the declared type as in the phone login screen's block
        // action. A null error is still written, and a type that is neither Parcelable nor
        // Serializable makes arguments throw UnsupportedOperationException.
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
   * As a data class, two instances with the same flag compare equal. Equality ignores actionId
   * because it is not a constructor property.
   */
  data class ActionOnBoardFragmentToLoginWithPhoneFragment(
    val isDeleteAccount: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_onBoardFragment_to_LoginWithPhoneFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDeleteAccount", this.isDeleteAccount)
        return result
      }
  }

  data class ActionOnBoardFragmentToWebViewFragment(
    val weburl: String = "https://www.google.com",
    val txtHeader: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_onBoardFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("weburl", this.weburl)
        result.putString("txtHeader", this.txtHeader)
        return result
      }
  }
}
