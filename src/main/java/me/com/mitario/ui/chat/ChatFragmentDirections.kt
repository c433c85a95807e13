/*
 * Builds the navigation action from the chat screen to the ride-assigned screen, optionally
 * carrying a RideEntity. The companion factory wraps the entity in the action class, whose
 * arguments getter packs it into a fresh Bundle under "rideEntity" each time it is read.
 */
package me.com.mitario.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

class ChatFragmentDirections private constructor() {
  data class ActionChatFragmentToRideAssignedFragment(
    val rideEntity: RideEntity? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatFragment_to_rideAssignedFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If RideEntity is neither, the Bundle comes
        // back empty, and a null entity is stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionToRideAssignedFragment(rideEntity: RideEntity? = null):
        NavDirections = ActionChatFragmentToRideAssignedFragment(rideEntity)
  }
}
