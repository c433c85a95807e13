/*
 * Holds the descriptive screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys screenDetails, rideId, isBlocked and isOrderIssue. The
 * to-methods write all four keys. The from-methods require screenDetails and rideId to be present,
 * though their values may be null, and fall back to false for the two flags when those keys are
 * absent. ScreenDetails is stored as Parcelable when it implements Parcelable, otherwise as
 * Serializable, and any other type makes every conversion throw UnsupportedOperationException.
 */
package me.com.mitario.ui.helpcenter.descriptive

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ScreenDetails

/**
 * screenDetails and rideId have no default, so callers must pass them even when null; the flags
 * default to false, the same value the from-methods use for missing keys.
 */
data class DescriptiveFragmentArgs(
  val screenDetails: ScreenDetails?,
  val rideId: String?,
  val isBlocked: Boolean = false,
  val isOrderIssue: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check runs first, so a type implementing both interfaces is written with
    // putParcelable, and fromBundle reads it back through the same key.
    if (Parcelable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
      result.putParcelable("screenDetails", this.screenDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
      result.putSerializable("screenDetails", this.screenDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(ScreenDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("rideId", this.rideId)
    result.putBoolean("isBlocked", this.isBlocked)
    result.putBoolean("isOrderIssue", this.isOrderIssue)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
      // The cast keeps the stored value a Parcelable or Serializable, types SavedStateHandle can
      // save into its state.
      result.set("screenDetails", this.screenDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
      result.set("screenDetails", this.screenDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(ScreenDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("rideId", this.rideId)
    result.set("isBlocked", this.isBlocked)
    result.set("isOrderIssue", this.isOrderIssue)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DescriptiveFragmentArgs {
      // Setting the class loader lets the Bundle unparcel this app's ScreenDetails classes before
      // get is called.
      bundle.setClassLoader(DescriptiveFragmentArgs::class.java.classLoader)
      val __screenDetails : ScreenDetails?
      if (bundle.containsKey("screenDetails")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
          // The untyped get returns whichever Parcelable or Serializable form toBundle wrote, and
          // the nullable cast accepts null.
          __screenDetails = bundle.get("screenDetails") as ScreenDetails?
        } else {
          throw UnsupportedOperationException(ScreenDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenDetails\" is missing and does not have an android:defaultValue")
      }
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      val __isBlocked : Boolean
      // The flag is optional: for example, a bundle holding only screenDetails and rideId produces
      // isBlocked = false.
      if (bundle.containsKey("isBlocked")) {
        __isBlocked = bundle.getBoolean("isBlocked")
      } else {
        __isBlocked = false
      }
      val __isOrderIssue : Boolean
      if (bundle.containsKey("isOrderIssue")) {
        __isOrderIssue = bundle.getBoolean("isOrderIssue")
      } else {
        __isOrderIssue = false
      }
      return DescriptiveFragmentArgs(__screenDetails, __rideId, __isBlocked, __isOrderIssue)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DescriptiveFragmentArgs {
      val __screenDetails : ScreenDetails?
      if (savedStateHandle.contains("screenDetails")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
          __screenDetails = savedStateHandle.get("screenDetails")
        } else {
          throw UnsupportedOperationException(ScreenDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenDetails\" is missing and does not have an android:defaultValue")
      }
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        __rideId = savedStateHandle.get("rideId")
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      val __isBlocked : Boolean?
      if (savedStateHandle.contains("isBlocked")) {
        // Unlike a Bundle, a SavedStateHandle can hold null under a present key, so a present but
        // null flag is rejected rather than turned into false.
        __isBlocked = savedStateHandle.get("isBlocked")
        if (__isBlocked == null) {
          throw IllegalArgumentException("Argument \"isBlocked\" of type boolean does not support null values")
        }
      } else {
        __isBlocked = false
      }
      val __isOrderIssue : Boolean?
      if (savedStateHandle.contains("isOrderIssue")) {
        __isOrderIssue = savedStateHandle.get("isOrderIssue")
        if (__isOrderIssue == null) {
          throw IllegalArgumentException("Argument \"isOrderIssue\" of type boolean does not support null values")
        }
      } else {
        __isOrderIssue = false
      }
      return DescriptiveFragmentArgs(__screenDetails, __rideId, __isBlocked, __isOrderIssue)
    }
  }
}
