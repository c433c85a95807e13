/*
 * Holds the optional RideOfferData for the ride-offer bottom sheet and converts it to and from a
 * Bundle or a SavedStateHandle under the key "rideOfferData". Both readers return null when the
 * key is missing. The writers add nothing, rather than throwing, when the RideOfferData class is
 * neither Parcelable nor Serializable.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData

data class RideOfferBottomSheetFragmentArgs(
  public val rideOfferData: RideOfferData? = null,
) : NavArgs {
  /**
   * The class-level check picks the branch, so a null rideOfferData is still written as a null
   * entry. If neither branch matches, the Bundle comes back empty.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(RideOfferData::class.java)) {
      result.putParcelable("rideOfferData", this.rideOfferData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RideOfferData::class.java)) {
      result.putSerializable("rideOfferData", this.rideOfferData as Serializable?)
    }
    return result
  }

  /**
   * Same branch rule as toBundle, written into a new SavedStateHandle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RideOfferData::class.java)) {
      result.set("rideOfferData", this.rideOfferData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RideOfferData::class.java)) {
      result.set("rideOfferData", this.rideOfferData as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RideOfferBottomSheetFragmentArgs {
      // The class loader must be set before get so the Bundle can rebuild RideOfferData from a
      // parcel.
      bundle.setClassLoader(RideOfferBottomSheetFragmentArgs::class.java.getClassLoader())
      val __rideOfferData : RideOfferData?
      if (bundle.containsKey("rideOfferData")) {
        if (Parcelable::class.java.isAssignableFrom(RideOfferData::class.java) ||
            Serializable::class.java.isAssignableFrom(RideOfferData::class.java)) {
          // The cast throws ClassCastException if a non-null value of another type is stored under
          // this key.
          __rideOfferData = bundle.get("rideOfferData") as RideOfferData?
        } else {
          throw
              UnsupportedOperationException(RideOfferData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a stored null both end as null, so callers cannot tell them apart.
        __rideOfferData = null
      }
      return RideOfferBottomSheetFragmentArgs(__rideOfferData)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RideOfferBottomSheetFragmentArgs {
      val __rideOfferData : RideOfferData?
      if (savedStateHandle.contains("rideOfferData")) {
        if (Parcelable::class.java.isAssignableFrom(RideOfferData::class.java) ||
            Serializable::class.java.isAssignableFrom(RideOfferData::class.java)) {
          __rideOfferData = savedStateHandle.get<RideOfferData?>("rideOfferData")
        } else {
          throw
              UnsupportedOperationException(RideOfferData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Matches fromBundle: a missing key gives the same null as the constructor default.
        __rideOfferData = null
      }
      return RideOfferBottomSheetFragmentArgs(__rideOfferData)
    }
  }
}
