/*
 * Builds the navigation directions out of the board question screen. The companion factories
 * create data-class actions, and each action pairs a fixed navigation action id with a Bundle. The
 * in-ride action carries an optional ride entity, while the chat action carries a ride id string.
 * The bundle is rebuilt on every read of arguments.
 */
package me.com.mitario.ui.ride.boardquestion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

class BoardQuestionFragmentDirections private constructor() {
  companion object {
    /**
     * Calling with no argument gives a null ride entity, which is still written to the bundle
     * under the same key.
     */
    fun toInRideAction(rideEntity: RideEntity? = null): NavDirections = ToInRideAction(rideEntity)

    fun toChatAction(rideId: String): NavDirections = ToChatAction(rideId)
  }

  data class ToInRideAction(
    val rideEntity: RideEntity? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_boardQuestionDialogFragment_to_inRideFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The entity is stored as Parcelable if its class implements it, otherwise as
        // Serializable. If it implements neither, the bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
          result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }
        return result
      }

    /**
     * The label uses the full action name, not the shorter class name.
     */
    override fun toString(): String =
      "ActionBoardQuestionDialogFragmentToInRideFragment(rideEntity=" + rideEntity + ")"
  }

  data class ToChatAction(
    val rideId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_boardQuestionFragment_to_chatFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("rideId", this.rideId)
        return result
      }

    override fun toString(): String =
      "ActionBoardQuestionFragmentToChatFragment(rideId=" + rideId + ")"
  }
}
