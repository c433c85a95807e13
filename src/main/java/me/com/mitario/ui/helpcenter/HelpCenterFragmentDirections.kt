/*
 * Builds the navigation requests that leave the help-center screen. Each nested data class pairs a
 * fixed action id with its values and packs them into a Bundle under string keys when the
 * navigation library reads arguments. The companion functions are the entry points callers use:
 * each forwards its parameters to the matching class, or, for ride history, wraps the bare action
 * id with no arguments. The keys written here must match the names the destination reads back, as
 * ReportIssueFragmentArgs.fromBundle does for "listItems", "rideID" and "isOrder".
 */
package me.com.mitario.ui.helpcenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ScreenDetails

/**
 * The private constructor blocks instances of the outer class, so callers only use the nested
 * types and the companion functions.
 */
class HelpCenterFragmentDirections private constructor() {
  data class ActionHelpCenterFragmentToSupportInboxFragment(
    public val isBlocked: Boolean = false,
    public val driverId: String = "",
  ) : NavDirections {
    /**
     * This id from the navigation graph resources picks the destination and transition,
     * independent of the arguments.
     */
    public override val actionId: Int = R.id.action_helpCenterFragment_to_supportInboxFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, and both keys are always written even at their
        // defaults, so the destination finds each key present.
        val result = Bundle()
        result.putBoolean("isBlocked", this.isBlocked)
        result.putString("driverId", this.driverId)
        return result
      }
  }

  data class ActionHelpCenterFragmentToReportIssueFragment(
    public val listItems: Items,
    public val rideID: String?,
    public val isOrder: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_helpCenterFragment_to_reportIssueFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage call is chosen from the runtime class of Items, with Parcelable tested
        // first, so a type implementing both is stored as Parcelable. A type implementing neither
        // throws only when arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(Items::class.java)) {
          result.putParcelable("listItems", this.listItems as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Items::class.java)) {
          result.putSerializable("listItems", this.listItems as Serializable)
        } else {
          throw UnsupportedOperationException(Items::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null rideID is still stored under its key, which matters because
        // ReportIssueFragmentArgs.fromBundle throws when the key is missing but accepts a null
        // value.
        result.putString("rideID", this.rideID)
        result.putBoolean("isOrder", this.isOrder)
        return result
      }
  }

  data class ActionHelpCenterFragmentToWebViewFragment(
    public val weburl: String = "https://www.google.com",
    public val txtHeader: String? = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_helpCenterFragment_to_webViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // txtHeader is nullable and is written as given, so a null header arrives as a present key
        // holding null.
        result.putString("weburl", this.weburl)
        result.putString("txtHeader", this.txtHeader)
        return result
      }
  }

  data class ActionHelpCenterFragmentToDescriptiveFragment(
    public val screenDetails: ScreenDetails?,
    public val rideId: String?,
    public val isBlocked: Boolean = false,
    public val isOrderIssue: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_helpCenterFragment_to_descriptiveFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same Parcelable-then-Serializable dispatch as for Items, but the cast is
        // nullable, so a null screenDetails is stored as a null value under its key rather than
        // being left out.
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
  }

  public companion object {
    /**
     * The defaults here repeat the data-class defaults, so omitting isBlocked or isOrderIssue
     * gives false at both levels.
     */
    public fun actionToDescriptiveFragment(
      screenDetails: ScreenDetails?,
      rideId: String?,
      isBlocked: Boolean = false,
      isOrderIssue: Boolean = false,
    ): NavDirections = ActionHelpCenterFragmentToDescriptiveFragment(screenDetails, rideId,
        isBlocked, isOrderIssue)

    public fun actionToReportIssueFragment(
      listItems: Items,
      rideID: String?,
      isOrder: Boolean = false,
    ): NavDirections = ActionHelpCenterFragmentToReportIssueFragment(listItems, rideID, isOrder)

    /**
     * There is no argument class for this move; ActionOnlyNavDirections supplies only the action
     * id and an empty Bundle.
     */
    public fun actionToRideHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_helpCenterFragment_to_rideHistoryFragment)

    public fun actionToSupportInboxFragment(isBlocked: Boolean = false, driverId: String = ""):
        NavDirections = ActionHelpCenterFragmentToSupportInboxFragment(isBlocked, driverId)

    public fun actionToWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String?
        = ""): NavDirections = ActionHelpCenterFragmentToWebViewFragment(weburl, txtHeader)
  }
}
