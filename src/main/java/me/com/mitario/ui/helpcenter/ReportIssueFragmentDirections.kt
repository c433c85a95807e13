/*
 * Builds the navigation actions that leave the report-issue screen. Each is a data class pairing
 * an action ID with an argument Bundle, and callers obtain them through the companion factories.
 * The Bundle is rebuilt each time arguments is read, so it always reflects the current field
 * values, and its string keys are what the destination must read back.
 */
package me.com.mitario.ui.helpcenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ScreenDetails

class ReportIssueFragmentDirections private constructor() {
  /**
   * Targets the self action, carrying a required Items value, a nullable ride ID and an order
   * flag.
   */
  data class ActionReportIssueFragmentSelf(
    val listItems: Items,
    val rideID: String?,
    val isOrder: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportIssueFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Items type is checked by reflection, and Parcelable wins over Serializable. A type
        // implementing neither throws only when arguments is read, not when the object is created.
        if (Parcelable::class.java.isAssignableFrom(Items::class.java)) {
          result.putParcelable("listItems", listItems as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Items::class.java)) {
          result.putSerializable("listItems", listItems as Serializable)
        } else {
          throw UnsupportedOperationException(Items::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so a null rideID is stored as a null entry under the key.
        result.putString("rideID", rideID)
        result.putBoolean("isOrder", isOrder)
        return result
      }
  }

  /**
   * txtHeader defaults to an empty string rather than null, though null may still be passed.
   */
  data class ActionReportIssueFragmentToWebViewFragment(
    val weburl: String = "https://www.google.com",
    val txtHeader: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportIssueFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("weburl", weburl)
        result.putString("txtHeader", txtHeader)
        return result
      }
  }

  data class ActionReportIssueFragmentToDescriptiveFragment(
    val screenDetails: ScreenDetails?,
    val rideId: String?,
    val isBlocked: Boolean = false,
    val isOrderIssue: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_reportIssueFragment_to_descriptiveFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike listItems, screenDetails is nullable, so the cast targets a nullable type and a
        // null value is stored as is.
        if (Parcelable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
          result.putParcelable("screenDetails", screenDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScreenDetails::class.java)) {
          result.putSerializable("screenDetails", screenDetails as Serializable?)
        } else {
          throw UnsupportedOperationException(ScreenDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("rideId", rideId)
        result.putBoolean("isBlocked", isBlocked)
        result.putBoolean("isOrderIssue", isOrderIssue)
        return result
      }
  }

  /**
   * These mirror the constructors and their defaults but return plain NavDirections.
   */
  companion object {
    fun actionSelf(
      listItems: Items,
      rideID: String?,
      isOrder: Boolean = false
    ): NavDirections = ActionReportIssueFragmentSelf(listItems, rideID, isOrder)

    fun actionToWebViewFragment(weburl: String = "https://www.google.com", txtHeader: String? = ""):
        NavDirections = ActionReportIssueFragmentToWebViewFragment(weburl, txtHeader)

    fun actionToDescriptiveFragment(
      screenDetails: ScreenDetails?,
      rideId: String?,
      isBlocked: Boolean = false,
      isOrderIssue: Boolean = false
    ): NavDirections = ActionReportIssueFragmentToDescriptiveFragment(screenDetails, rideId,
        isBlocked, isOrderIssue)
  }
}
