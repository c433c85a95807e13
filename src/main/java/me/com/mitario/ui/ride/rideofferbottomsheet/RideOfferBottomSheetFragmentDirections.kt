/*
 * Defines the one navigation action from the ride-offer bottom sheet to the ride-assigned screen.
 * It carries an optional RideEntity under the key "rideEntity", and the companion function
 * defaults the entity to null.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

public class RideOfferBottomSheetFragmentDirections private constructor() {
  data class ActionRideOfferBottomSheetFragmentToRideAssignedFragment(
    public val rideEntity: RideEntity? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_rideOfferBottomSheetFragment_to_rideAssignedFragment

    /**
     * Built fresh on each read. A null entity is stored as a null entry, and a RideEntity class
     * that is neither Parcelable nor Serializable yields an empty Bundle instead of an error.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionRideOfferBottomSheetFragmentToRideAssignedFragment(rideEntity: RideEntity? =
        null): NavDirections =
        ActionRideOfferBottomSheetFragmentToRideAssignedFragment(rideEntity)

  }
}
