/*
 * Builds the navigation directions used to leave the home screen, pairing each destination's
 * action id with the arguments it needs. Actions that carry data are data classes implementing
 * NavDirections, and their arguments getter builds a fresh Bundle on every read. The getter picks
 * putParcelable or putSerializable by checking at runtime which interface the argument's declared
 * class implements. The companion factories return either one of these data classes or an
 * ActionOnlyNavDirections for actions that take no arguments.
 */
package me.com.mitario.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and is used only through its
 * companion factories.
 */
class HomeFragmentDirections private constructor() {
  data class ActionHomeFragmentToRideAssignedFragment(
    val rideEntity: RideEntity? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_rideAssignedFragment

    /**
     * If RideEntity implements neither Parcelable nor Serializable, the bundle comes back empty
     * with no error, unlike the payment actions, which throw.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared class, not the value, so the branch is fixed per type
        // and a null rideEntity still goes through it: the nullable cast succeeds and the key is
        // stored with a null value.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }
        return result
      }
  }

  /**
   * As data classes, two instances with equal fields compare equal and share a hash code.
   */
  data class ActionHomeFragmentToPaymentChargeFragment(
    val finalPaymentValues: FinalPaymentValues?,
    val isApplePayNavigation: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_paymentChargeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          result.putParcelable("finalPaymentValues", this.finalPaymentValues as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          result.putSerializable("finalPaymentValues",
              this.finalPaymentValues as Serializable?)
        } else {
          // This exception is thrown only when arguments is read, not when the direction is
          // constructed, so a bad argument type surfaces at navigation time.
          throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is always written, so the destination reads false when the caller passes
        // nothing, for example actionToPaymentChargeFragment(values) yields isApplePayNavigation =
        // false.
        result.putBoolean("isApplePayNavigation", this.isApplePayNavigation)
        return result
      }
  }

  data class ActionHomeFragmentToRemainingAmountWaitingFragment(
    val finalPaymentValues: FinalPaymentValues?
  ) : NavDirections {
    /**
     * This action uses the same "finalPaymentValues" key as the payment charge action, so both
     * destinations read the argument under one name.
     */
    override val actionId: Int = R.id.action_homeFragment_to_remainingAmountWaitingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          result.putParcelable("finalPaymentValues", this.finalPaymentValues as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          result.putSerializable("finalPaymentValues",
              this.finalPaymentValues as Serializable?)
        } else {
          throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * driverVerification has no default, so callers must pass it explicitly, although null is
   * accepted.
   */
  data class ActionHomeFragmentToFacialRecognitionFragment(
    val driverVerification: DriverVerification?
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_FacialRecognitionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DriverVerification::class.java)) {
          result.putParcelable("driverVerification", this.driverVerification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DriverVerification::class.java)) {
          result.putSerializable("driverVerification",
              this.driverVerification as Serializable?)
        } else {
          throw UnsupportedOperationException(DriverVerification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionHomeFragmentToWalletFragment(
    val transferMoneyResponse: TransferMoneyResponse? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_walletFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // As with the ride-assigned action, there is no else branch, so an unsupported type leaves
        // the key out silently instead of throwing.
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
    const val DEFAULT_VALUE: Int = 0

    /**
     * ActionOnlyNavDirections carries only the action id and supplies an empty Bundle as its
     * arguments.
     */
    public fun actionToRideOfferBottomSheetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_rideOfferBottomSheetFragment)

    /**
     * A call with no argument produces a direction whose rideEntity key holds null, as long as
     * RideEntity passes one of the interface checks.
     */
    public fun actionToRideAssignedFragment(rideEntity: RideEntity? = null): NavDirections =
        ActionHomeFragmentToRideAssignedFragment(rideEntity)

    public fun actionToInRideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_inRideFragment)

    public fun actionToWalletTopUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_walletTopUpFragment)

    /**
     * The default of false here matches the data class default, so both creation paths produce the
     * same flag when it is omitted.
     */
    public fun actionToPaymentChargeFragment(finalPaymentValues: FinalPaymentValues?,
        isApplePayNavigation: Boolean = false): NavDirections =
        ActionHomeFragmentToPaymentChargeFragment(finalPaymentValues, isApplePayNavigation)

    public fun actionToRemainingAmountWaitingFragment(finalPaymentValues: FinalPaymentValues?):
        NavDirections = ActionHomeFragmentToRemainingAmountWaitingFragment(finalPaymentValues)

    public fun actionToFacialRecognitionFragment(driverVerification: DriverVerification?):
        NavDirections = ActionHomeFragmentToFacialRecognitionFragment(driverVerification)

    /**
     * Omitting transferMoneyResponse yields a direction equal to any other created the same way,
     * because equality comes from the data class fields.
     */
    public fun actionToWalletFragment(transferMoneyResponse: TransferMoneyResponse? = null):
        NavDirections = ActionHomeFragmentToWalletFragment(transferMoneyResponse)

    public fun actionToPromotionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_promotionFragment)

    public fun actionToHelpCenterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_helpCenterFragment)

    public fun actionToGalleryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_galleryFragment)

    public fun actionToSlideshowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_slideshowFragment)

    public fun actionToUpdateProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_updateProfileFragment)
  }
}
