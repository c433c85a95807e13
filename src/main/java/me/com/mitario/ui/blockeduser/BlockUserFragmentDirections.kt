/*
 * Builds the navigation actions that leave the block-user screen. The companion factories wrap
 * their parameters in data classes that implement NavDirections, and the navigation component
 * reads each class's actionId and arguments Bundle. One action leads to the descriptive screen
 * with screen details, a ride id and two flags. The other leads to the support inbox with a
 * blocked flag and a driver id.
 */
package me.com.mitario.ui.blockeduser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ScreenDetails
import java.io.Serializable

public class BlockUserFragmentDirections private constructor() {
  public companion object {
    public fun actionToDescriptiveFragment(
      screenDetails: ScreenDetails?,
      rideId: String?,
      isBlocked: Boolean = false,
      isOrderIssue: Boolean = false
    ): NavDirections = ActionBlockUserFragmentToDescriptiveFragment(screenDetails, rideId, isBlocked, isOrderIssue)

    public fun actionToSupportInboxFragment(isBlocked: Boolean = false, driverId: String = ""):
        NavDirections = ActionBlockUserFragmentToSupportInboxFragment(isBlocked, driverId)
  }

  public data class ActionBlockUserFragmentToDescriptiveFragment(
    public val screenDetails: ScreenDetails?,
    public val rideId: String?,
    public val isBlocked: Boolean = false,
    public val isOrderIssue: Boolean = false
  ) : NavDirections {
    override public val actionId: Int = R.id.action_blockUserFragment_to_descriptiveFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form follows the interface that the ScreenDetails class implements, not the
        // value, so a null screenDetails is written as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
          result.putParcelable("screenDetails", screenDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
          result.putSerializable("screenDetails", screenDetails as Serializable?)
        } else {
          throw UnsupportedOperationException(ScreenDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString stores the key even when rideId is null, so the receiving side finds the key
        // holding null.
        result.putString("rideId", this.rideId)
        result.putBoolean("isBlocked", this.isBlocked)
        result.putBoolean("isOrderIssue", this.isOrderIssue)
        return result
      }
  }

  public data class ActionBlockUserFragmentToSupportInboxFragment(
    public val isBlocked: Boolean = false,
    public val driverId: String = ""
  ) : NavDirections {
    override public val actionId: Int = R.id.action_blockUserFragment_to_supportInboxFragment

    /**
     * A new Bundle is built on every read of arguments, so edits to a returned Bundle are not
     * kept.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isBlocked", this.isBlocked)
        result.putString("driverId", this.driverId)
        return result
      }
  }
}
