/*
 * Carries the single nullable DriverVerification navigation argument for the facial recognition
 * screen, converting it to and from a Bundle or a SavedStateHandle under the key
 * "driverVerification". The writers pick Parcelable or Serializable storage by checking the class
 * at runtime, and throw if it implements neither. The readers require the key to be present, so
 * they accept containers built the way toBundle and toSavedStateHandle build them.
 */
package me.com.mitario.ui.facialrecognition

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

import java.io.Serializable

import me.com.mitario.endpoints.taxiposition.data.DriverVerification

data class FacialRecognitionFragmentArgs(
  val driverVerification: DriverVerification?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable;
    // the test is on the declared class, so a null value takes the same branch as a non-null one.
    if (Parcelable::class.java.isAssignableFrom(DriverVerification::class.java)) {
      result.putParcelable("driverVerification", this.driverVerification as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DriverVerification::class.java)) {
      result.putSerializable("driverVerification", this.driverVerification as
          Serializable?)
    } else {
      // Reached only when DriverVerification implements neither Parcelable nor Serializable, so
      // the argument cannot be put into a Bundle at all.
      throw UnsupportedOperationException(DriverVerification::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same branch order as toBundle, so both containers store the value in the same form.
    if (Parcelable::class.java.isAssignableFrom(DriverVerification::class.java)) {
      result.set("driverVerification", this.driverVerification as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DriverVerification::class.java)) {
      result.set("driverVerification", this.driverVerification as Serializable?)
    } else {
      throw UnsupportedOperationException(DriverVerification::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FacialRecognitionFragmentArgs {
      // The class loader is set before any read so that a Parcelable value can be rebuilt with
      // this app's classes rather than the framework's default loader.
      bundle.setClassLoader(FacialRecognitionFragmentArgs::class.java.classLoader)
      val __driverVerification : DriverVerification?
      if (bundle.containsKey("driverVerification")) {
        if (Parcelable::class.java.isAssignableFrom(DriverVerification::class.java) ||
            Serializable::class.java.isAssignableFrom(DriverVerification::class.java)) {
          __driverVerification = bundle.get("driverVerification") as DriverVerification?
        } else {
          throw UnsupportedOperationException(DriverVerification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The argument has no default value, so a missing key fails here instead of silently
        // producing null.
        throw IllegalArgumentException("Required argument \"driverVerification\" is missing and does not have an android:defaultValue")
      }
      return FacialRecognitionFragmentArgs(__driverVerification)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FacialRecognitionFragmentArgs {
      val __driverVerification : DriverVerification?
      if (savedStateHandle.contains("driverVerification")) {
        if (Parcelable::class.java.isAssignableFrom(DriverVerification::class.java) ||
            Serializable::class.java.isAssignableFrom(DriverVerification::class.java)) {
          __driverVerification = savedStateHandle.get<DriverVerification?>("driverVerification")
        } else {
          throw UnsupportedOperationException(DriverVerification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"driverVerification\" is missing and does not have an android:defaultValue")
      }
      return FacialRecognitionFragmentArgs(__driverVerification)
    }
  }
}
