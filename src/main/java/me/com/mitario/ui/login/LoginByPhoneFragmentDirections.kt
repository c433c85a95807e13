/*
 * Builds the navigation actions that leave the phone login screen, with one factory per
 * destination in the companion object. Actions with no arguments use ActionOnlyNavDirections with
 * a fixed action id. The others are data classes whose arguments getter packs their fields into a
 * new Bundle on every read. The navigation controller reads actionId and arguments when navigate
 * is called, so the keys written here must match the names the destination screens read back.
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
class LoginByPhoneFragmentDirections private constructor() {
  companion object {
    fun toBlockUserFragment(error: ErrorMessagesData?): NavDirections =
        ActionLoginByPhoneFragmentToBlockUserFragment(error)

    fun toForgetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginByPhoneFragment_to_forgetPasswordFragment)

    fun toLoginFragment(isDeleteAccount: Boolean = false): NavDirections =
        ActionLoginByPhoneFragmentToLoginFragment(isDeleteAccount)

    fun toWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String? = ""):
        NavDirections = ActionLoginByPhoneFragmentToWebViewFragment(weburl, txtHeader)

    /**
     * Every argument except navigation defaults to the literal text "false", not to null or an
     * empty string, so the destination receives that string when the caller leaves the argument
     * out.
     */
    fun toConnectOTPFragment(
      navigation: String,
      phoneNumber: String = "false",
      temporaryToken: String = "false",
      regionCode: String = "false",
      ivrNumber: String = "false",
      contactSupportNumber: String = "false"
    ): NavDirections = ActionLoginWithPhoneFragmentToJeenyConnectOTPFragment(navigation,
        phoneNumber,
        temporaryToken, regionCode, ivrNumber, contactSupportNumber)

    fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_home)
  }

  data class ActionLoginByPhoneFragmentToBlockUserFragment(
    val error: ErrorMessagesData?
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginByPhoneFragment_to_blockUserFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chooses the Bundle method by checking the declared type ErrorMessagesData at runtime,
        // not the value. A null error is therefore still written under "error" through the
        // matching put call. If the type implements neither interface, every read of arguments
        // throws.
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

  data class ActionLoginByPhoneFragmentToLoginFragment(
    val isDeleteAccount: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginByPhoneFragment_to_loginFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDeleteAccount", this.isDeleteAccount)
        return result
      }
  }

  data class ActionLoginByPhoneFragmentToWebViewFragment(
    val weburl: String = "https://www.google.com",
    val txtHeader: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginByPhoneFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("weburl", this.weburl)
        // txtHeader may be null, and putString then stores null under the key. When the caller
        // omits txtHeader, the default is an empty string.
        result.putString("txtHeader", this.txtHeader)
        return result
      }
  }

  data class ActionLoginWithPhoneFragmentToJeenyConnectOTPFragment(
    val navigation: String,
    val phoneNumber: String = "false",
    val temporaryToken: String = "false",
    val regionCode: String = "false",
    val ivrNumber: String = "false",
    val contactSupportNumber: String = "false"
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginWithPhoneFragment_to_jeenyConnectOTPFragment

    override val arguments: Bundle
      get() {
        // Bundle keys have no order, so writing phoneNumber before navigation does not change what
        // the destination reads.
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("navigation", this.navigation)
        result.putString("temporaryToken", this.temporaryToken)
        result.putString("regionCode", this.regionCode)
        result.putString("ivrNumber", this.ivrNumber)
        result.putString("contactSupportNumber", this.contactSupportNumber)
        return result
      }
  }
}
