/*
 * Carries the optional ride entity argument for the in-ride screen, turning it into and back from
 * a Bundle or SavedStateHandle under the key "rideEntity". Writing checks RideEntity's class at
 * runtime and stores it as Parcelable first, otherwise as Serializable. Reading accepts either
 * form and casts the value back to RideEntity. A missing key gives a null ride rather than an
 * error, which matches the null default of the constructor.
 */
package me.com.mitario.ui.ride.inride

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

public data class InRideFragmentArgs(
  public val rideEntity: RideEntity? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If RideEntity implements neither interface, no key is written, so fromBundle on this bundle
    // later yields a null ride.
    if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
      result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
      result.putSerializable("rideEntity", this.rideEntity as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
      // A null rideEntity is still stored, as a null value under the key, so contains() is true on
      // the way back and get returns null.
      result.set("rideEntity", this.rideEntity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
      result.set("rideEntity", this.rideEntity as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): InRideFragmentArgs {
      // The class loader is set so that a Parcelable stored in the bundle can be resolved to this
      // app's classes when it is read.
      bundle.setClassLoader(InRideFragmentArgs::class.java.classLoader)
      val __rideEntity : RideEntity?
      if (bundle.containsKey("rideEntity")) {
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          // The untyped, deprecated Bundle.get handles both the Parcelable and Serializable forms,
          // which is why DEPRECATION is suppressed on fromBundle.
          __rideEntity = bundle.get("rideEntity") as RideEntity?
        } else {
          // This is reached only when the key is present but RideEntity implements neither
          // supported interface.
          throw UnsupportedOperationException(RideEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __rideEntity = null
      }
      return InRideFragmentArgs(__rideEntity)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InRideFragmentArgs {
      val __rideEntity : RideEntity?
      if (savedStateHandle.contains("rideEntity")) {
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          __rideEntity = savedStateHandle.get<RideEntity?>("rideEntity")
        } else {
          throw UnsupportedOperationException(RideEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __rideEntity = null
      }
      return InRideFragmentArgs(__rideEntity)
    }
  }
}
