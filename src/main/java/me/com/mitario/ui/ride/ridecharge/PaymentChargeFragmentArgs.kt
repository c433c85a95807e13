/*
 * Carries the arguments of the payment-charge screen, a nullable FinalPaymentValues and an Apple
 * Pay flag, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "finalPaymentValues" and "isApplePayNavigation". Each writer and reader checks whether the
 * FinalPaymentValues class is Parcelable or Serializable and picks the matching storage call. If
 * the class is neither, it throws UnsupportedOperationException. The readers require the payment
 * key to be present but accept a null value under it, and they fall back to false for a missing
 * flag. The writers and readers only stay compatible while the key strings match.
 */
package me.com.mitario.ui.ride.ridecharge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues

data class PaymentChargeFragmentArgs(
  public val finalPaymentValues: FinalPaymentValues?,
  public val isApplePayNavigation: Boolean = false,
) : NavArgs {
  /**
   * Builds a new Bundle on each call. The check runs on the class, not the instance, so a null
   * finalPaymentValues still takes the Parcelable branch and is stored as a null entry. fromBundle
   * then reads that entry back as null, because containsKey is true.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.putParcelable("finalPaymentValues", this.finalPaymentValues as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.putSerializable("finalPaymentValues", this.finalPaymentValues as Serializable?)
    } else {
      throw
          UnsupportedOperationException(FinalPaymentValues::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is always written, so fromBundle never needs its default for a Bundle built here.
    result.putBoolean("isApplePayNavigation", this.isApplePayNavigation)
    return result
  }

  /**
   * Mirrors toBundle with the same keys and branch order, so fromSavedStateHandle can read the
   * result.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.set("finalPaymentValues", this.finalPaymentValues as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.set("finalPaymentValues", this.finalPaymentValues as Serializable?)
    } else {
      throw
          UnsupportedOperationException(FinalPaymentValues::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isApplePayNavigation", this.isApplePayNavigation)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentChargeFragmentArgs {
      // The class loader must be set before get so the Bundle can rebuild the app's
      // FinalPaymentValues from its parcel.
      bundle.setClassLoader(PaymentChargeFragmentArgs::class.java.getClassLoader())
      val __finalPaymentValues : FinalPaymentValues?
      if (bundle.containsKey("finalPaymentValues")) {
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java) ||
            Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          // Bundle.get returns whatever was stored, so this cast is the only type check, and a
          // non-null value of another type throws ClassCastException.
          __finalPaymentValues = bundle.get("finalPaymentValues") as FinalPaymentValues?
        } else {
          throw
              UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Example: an empty Bundle throws here, while a Bundle from toBundle with a null
        // finalPaymentValues yields args holding null.
        throw IllegalArgumentException("Required argument \"finalPaymentValues\" is missing and does not have an android:defaultValue")
      }
      val __isApplePayNavigation : Boolean
      if (bundle.containsKey("isApplePayNavigation")) {
        __isApplePayNavigation = bundle.getBoolean("isApplePayNavigation")
      } else {
        // Same false default as the constructor parameter.
        __isApplePayNavigation = false
      }
      return PaymentChargeFragmentArgs(__finalPaymentValues, __isApplePayNavigation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentChargeFragmentArgs {
      val __finalPaymentValues : FinalPaymentValues?
      if (savedStateHandle.contains("finalPaymentValues")) {
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java) ||
            Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          __finalPaymentValues = savedStateHandle.get<FinalPaymentValues?>("finalPaymentValues")
        } else {
          throw
              UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"finalPaymentValues\" is missing and does not have an android:defaultValue")
      }
      // The type is nullable because get can return null for a key that exists. That case is
      // rejected below, unlike an absent key, which maps to false.
      val __isApplePayNavigation : Boolean?
      if (savedStateHandle.contains("isApplePayNavigation")) {
        __isApplePayNavigation = savedStateHandle.get<Boolean?>("isApplePayNavigation")
        if (__isApplePayNavigation == null) {
          throw IllegalArgumentException("Argument \"isApplePayNavigation\" of type boolean does not support null values")
        }
      } else {
        __isApplePayNavigation = false
      }
      return PaymentChargeFragmentArgs(__finalPaymentValues, __isApplePayNavigation)
    }
  }
}
