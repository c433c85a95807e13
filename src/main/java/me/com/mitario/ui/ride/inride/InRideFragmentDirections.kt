/*
 * Builds the navigation actions that leave the in-ride screen: one to chat carrying a required
 * ride id string, and one to a ride-offer bottom sheet carrying an optional offer. Each action
 * pairs a fixed action id from R with a Bundle that is rebuilt on every read of arguments. The
 * companion factories are the entry points and return the actions typed as NavDirections.
 */
package me.com.mitario.ui.ride.inride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData

/**
 * The private constructor leaves the class as a namespace for the actions, with no instances.
 */
public class InRideFragmentDirections private constructor() {
  public data class ActionInRideFragmentToChatFragment(
    public val rideId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_inRideFragment_to_chatFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("rideId", this.rideId)
        return result
      }
  }

  public data class ActionInRideFragmentToRideOfferBottomSheetFragment(
    public val rideOfferData: RideOfferData? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_inRideFragment_to_rideOfferBottomSheetFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If RideOfferData is neither, the bundle stays
        // empty, and a null offer is written as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(RideOfferData::class.java)) {
          result.putParcelable("rideOfferData", this.rideOfferData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideOfferData::class.java)) {
          result.putSerializable("rideOfferData", this.rideOfferData as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * The ride id is required, so the chat destination always receives a non-null "rideId" string.
     */
    public fun actionInRideFragmentToChatFragment(rideId: String): NavDirections =
        ActionInRideFragmentToChatFragment(rideId)

    public fun actionInRideFragmentToRideOfferBottomSheetFragment(rideOfferData: RideOfferData? =
        null): NavDirections = ActionInRideFragmentToRideOfferBottomSheetFragment(rideOfferData)
  }
}
