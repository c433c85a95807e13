/*
 * Carries one nullable FinalPaymentValues argument for the remaining-amount waiting screen under
 * the key "finalPaymentValues". It converts that argument to and from a Bundle or a
 * SavedStateHandle. Each conversion checks the class at runtime, choosing Parcelable first and
 * then Serializable, and throws UnsupportedOperationException if the class is neither. Writers and
 * readers must use the same key. The readers throw IllegalArgumentException when the key is
 * absent, but they accept a null stored under it.
 */
package me.com.mitario.ui.ride.remaingamount

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues

data class RemainingAmountWaitingFragmentArgs(
  val finalPaymentValues: FinalPaymentValues?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check comes first, so a class implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.putParcelable("finalPaymentValues", this.finalPaymentValues as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.putSerializable("finalPaymentValues", this.finalPaymentValues as Serializable?)
    } else {
      throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same type order as toBundle, so both write paths store the value in the same form.
    if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.set("finalPaymentValues", this.finalPaymentValues as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
      result.set("finalPaymentValues", this.finalPaymentValues as Serializable?)
    } else {
      throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RemainingAmountWaitingFragmentArgs {
      // Setting the class loader lets the bundle unparcel the app's own FinalPaymentValues class
      // when it is read.
      bundle.classLoader = RemainingAmountWaitingFragmentArgs::class.java.classLoader
      val __finalPaymentValues : FinalPaymentValues?
      if (bundle.containsKey("finalPaymentValues")) {
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java) ||
            Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          // bundle.get returns the value in whichever form it was stored, so this cast works for
          // both write paths. A stored null yields args holding null.
          __finalPaymentValues = bundle.get("finalPaymentValues") as FinalPaymentValues?
        } else {
          throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"finalPaymentValues\" is missing and does not have an android:defaultValue")
      }
      return RemainingAmountWaitingFragmentArgs(__finalPaymentValues)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RemainingAmountWaitingFragmentArgs {
      val __finalPaymentValues : FinalPaymentValues?
      if (savedStateHandle.contains("finalPaymentValues")) {
        if (Parcelable::class.java.isAssignableFrom(FinalPaymentValues::class.java) ||
            Serializable::class.java.isAssignableFrom(FinalPaymentValues::class.java)) {
          __finalPaymentValues = savedStateHandle.get<FinalPaymentValues?>("finalPaymentValues")
        } else {
          throw UnsupportedOperationException(FinalPaymentValues::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"finalPaymentValues\" is missing and does not have an android:defaultValue")
      }
      return RemainingAmountWaitingFragmentArgs(__finalPaymentValues)
    }
  }
}
