/*
 * Describes one navigation action from the remaining-amount waiting screen to the payment charge
 * screen, normally built through actionToPaymentChargeFragment. The action packs the nullable
 * FinalPaymentValues under "finalPaymentValues", using the same Parcelable-then-Serializable
 * choice as the args class. It also packs the boolean flag, which defaults to false.
 */
package me.com.mitario.ui.ride.remaingamount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues

/**
 * The outer class cannot be instantiated, so callers use the companion factory or the nested
 * action type.
 */
class RemainingAmountWaitingFragmentDirections private constructor() {
  data class ActionRemainingAmountWaitingFragmentToPaymentChargeFragment(
    val finalPaymentValues: FinalPaymentValues?,
    val isApplePayNavigation: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_remainingAmountWaitingFragment_to_paymentChargeFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A fresh Bundle is built on every read of arguments, so edits made to a returned bundle
        // are not kept by the action.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          result.putParcelable("finalPaymentValues", this.finalPaymentValues as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          result.putSerializable("finalPaymentValues", this.finalPaymentValues as Serializable?)
        } else {
          throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isApplePayNavigation", this.isApplePayNavigation)
        return result
      }
  }

  public companion object {
    public fun actionToPaymentChargeFragment(finalPaymentValues: FinalPaymentValues?,
        isApplePayNavigation: Boolean = false): NavDirections =
        ActionRemainingAmountWaitingFragmentToPaymentChargeFragment(finalPaymentValues,
        isApplePayNavigation)
  }
}
