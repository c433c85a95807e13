/*
 * Builds the navigation actions that leave the enter-mobile screen. Each companion function wraps
 * its parameters in one of two data classes implementing NavDirections. That class's actionId
 * picks the destination, and its arguments getter copies the fields into a new Bundle under fixed
 * keys. The OTP action carries only strings, and the receipt action carries a response object plus
 * a wallet flag. The outer class has a private constructor, so callers use only the companion
 * functions, which return the plain NavDirections type.
 */
package me.com.mitario.ui.stcpay.entermobile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse

class EnterMobileFragmentDirections private constructor() {
  /**
   * Every field except navigation defaults to the literal text "false", so an omitted value
   * reaches the destination as that string, not as null.
   */
  data class ActionToJeenyConnectOTPFragment(
    val navigation: String,
    val phoneNumber: String = "false",
    val temporaryToken: String = "false",
    val regionCode: String = "false",
    val ivrNumber: String = "false",
    val contactSupportNumber: String = "false"
  ) : NavDirections {
    override val actionId: Int = R.id.action_STCPayEnterMobileFragment_to_JeenyConnectOTPFragment

    // Navigation arguments of this action
    override val arguments: Bundle get() {
      // A fresh Bundle is built on each read of arguments.
      val result = Bundle()
      // These key strings must match the argument names the destination reads.
      result.putString("phoneNumber", this.phoneNumber)
      result.putString("navigation", this.navigation)
      result.putString("temporaryToken", this.temporaryToken)
      result.putString("regionCode", this.regionCode)
      result.putString("ivrNumber", this.ivrNumber)
      result.putString("contactSupportNumber", this.contactSupportNumber)
      return result
    }

    // Navigation action id
    override fun toString(): String =
      "ActionSTCPayEnterMobileFragmentToJeenyConnectOTPFragment(navigation=" + navigation +
          ", phoneNumber=" + phoneNumber + ", temporaryToken=" + temporaryToken +
          ", regionCode=" + regionCode + ", ivrNumber=" + ivrNumber +
          ", contactSupportNumber=" + contactSupportNumber + ")"
  }

  data class ActionToSTCPayReceiptFragment(val transferMoneyResponse: TransferMoneyResponse,
      val fromWallet: Boolean = false) : NavDirections {
    override val actionId: Int = R.id.action_STCPayEnterMobileFragment_to_STCPayReceiptFragment

    // Navigation arguments of this action
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("fromWallet", this.fromWallet)
      // The check is made on the declared class, not the instance, so every call takes the same
      // branch.
      if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
          result.putParcelable("transferMoneyResponse", this.transferMoneyResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
          result.putSerializable("transferMoneyResponse", this.transferMoneyResponse as Serializable)
      } else {
          // This is thrown when arguments is read, not when the action is constructed.
          throw UnsupportedOperationException(TransferMoneyResponse::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    // Navigation action id
    override fun toString(): String =
      "ActionSTCPayEnterMobileFragmentToSTCPayReceiptFragment(transferMoneyResponse=" +
          transferMoneyResponse + ", fromWallet=" + fromWallet + ")"
  }

  companion object {
    /**
     * For example, actionToJeenyConnectOTPFragment("x") yields a Bundle whose other five keys all
     * hold "false".
     */
    fun actionToJeenyConnectOTPFragment(
      navigation: String,
      phoneNumber: String = "false",
      temporaryToken: String = "false",
      regionCode: String = "false",
      ivrNumber: String = "false",
      contactSupportNumber: String = "false"
    ): NavDirections = ActionToJeenyConnectOTPFragment(
        navigation, phoneNumber, temporaryToken, regionCode, ivrNumber, contactSupportNumber)

    fun actionToSTCPayReceiptFragment(
      transferMoneyResponse: TransferMoneyResponse,
      fromWallet: Boolean = false
    ): NavDirections = ActionToSTCPayReceiptFragment(transferMoneyResponse, fromWallet)
  }

}
