/*
 * Offers the navigation actions out of the payment-charge screen. One goes to the home screen with
 * no arguments. The other goes to the payment receipt screen and carries a nullable
 * FinalTripValues and an isOrder flag. Callers use the companion functions, and the receipt action
 * builds its argument Bundle each time arguments is read.
 */
package me.com.mitario.ui.ride.ridecharge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.ui.ride.paymentreceipt.FinalTripValues

public class PaymentChargeFragmentDirections private constructor() {
  data class ActionPaymentChargeFragmentToPaymentReceiptFragment(
    public val finalTripValues: FinalTripValues?,
    public val isOrder: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_paymentChargeFragment_to_paymentReceiptFragment

    /**
     * Recomputed on every read. A null finalTripValues is stored as a null entry, and a
     * FinalTripValues class that is neither Parcelable nor Serializable makes every read throw.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FinalTripValues::class.java)) {
          result.putParcelable("finalTripValues", this.finalTripValues as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinalTripValues::class.java)) {
          result.putSerializable("finalTripValues", this.finalTripValues as Serializable?)
        } else {
          throw
              UnsupportedOperationException(FinalTripValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isOrder is always written, even when it is false.
        result.putBoolean("isOrder", this.isOrder)
        return result
      }
  }

  public companion object {
    public fun actionPaymentChargeFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentChargeFragment_to_homeFragment)

    public fun actionPaymentChargeFragmentToPaymentReceiptFragment(
      finalTripValues: FinalTripValues?,
      isOrder: Boolean = false,
    ): NavDirections =
        ActionPaymentChargeFragmentToPaymentReceiptFragment(finalTripValues, isOrder)

  }
}
