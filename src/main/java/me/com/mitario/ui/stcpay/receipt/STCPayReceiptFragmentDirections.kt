/*
 * Builds the navigation actions that leave the receipt screen. There is one action to home with no
 * arguments and one to the wallet that carries an optional TransferMoneyResponse. The private
 * constructor leaves the companion factories as the only way to get these actions.
 */
package me.com.mitario.ui.stcpay.receipt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse

class STCPayReceiptFragmentDirections private constructor() {
  data class ActionSTCPayReceiptFragmentToWalletFragment(
    val transferMoneyResponse: TransferMoneyResponse? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_STCPayReceiptFragment_to_walletFragment

    /**
     * A new Bundle is built on every read. A null response is still written under its key. If the
     * class implements neither interface, the key is left out silently rather than throwing as
     * STCPayReceiptFragmentArgs does.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
          result.putParcelable("transferMoneyResponse",
              this.transferMoneyResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
          result.putSerializable("transferMoneyResponse",
              this.transferMoneyResponse as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionSTCPayReceiptFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_STCPayReceiptFragment_to_HomeFragment)

    /**
     * The response defaults to null, so callers may navigate to the wallet without one.
     */
    fun actionSTCPayReceiptFragmentToWalletFragment(transferMoneyResponse:
        TransferMoneyResponse? = null): NavDirections =
        ActionSTCPayReceiptFragmentToWalletFragment(transferMoneyResponse)
  }
}
