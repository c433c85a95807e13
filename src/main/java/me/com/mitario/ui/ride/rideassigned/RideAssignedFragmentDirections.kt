/*
 * Builds the navigation actions that leave the ride-assigned screen. Each nested class pairs a
 * fixed action ID with the argument Bundle its destination reads, and the companion functions
 * create them. The Bundle is rebuilt each time arguments is read.
 */
package me.com.mitario.ui.ride.rideassigned

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

class RideAssignedFragmentDirections private constructor() {
  data class ActionRideAssignedFragmentToBoardQuestionDialogFragment(
    public val rideEntity: RideEntity? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_rideAssignedFragment_to_boardQuestionDialogFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on RideEntity's class, not on the value, so a null rideEntity is still
        // stored under "rideEntity". If RideEntity were neither Parcelable nor Serializable, the
        // Bundle would stay empty.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }
        return result
      }
  }

  data class ActionRideAssignedFragmentToChatFragment(
    public val rideId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_rideAssignedFragment_to_chatFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Since rideId is non-null, the key is always present with a real value.
        result.putString("rideId", this.rideId)
        return result
      }
  }

  companion object {
    public fun actionToBoardQuestionDialogFragment(rideEntity: RideEntity? = null): NavDirections =
        ActionRideAssignedFragmentToBoardQuestionDialogFragment(rideEntity)

    public fun actionToChatFragment(rideId: String): NavDirections =
        ActionRideAssignedFragmentToChatFragment(rideId)
  }
}
