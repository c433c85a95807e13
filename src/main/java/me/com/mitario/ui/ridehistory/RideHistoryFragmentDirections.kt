/*
 * Builds the navigation action that leads from the ride history screen to the report issue screen,
 * carrying the selected help-center items, a nullable ride ID and an order flag. The companion
 * factory returns the data class, and the navigation framework reads its actionId and arguments.
 * Arguments packs the three values into a new Bundle each time it is read.
 */
package me.com.mitario.ui.ridehistory

import android.os.Bundle
import android.os.Parcelable
import me.com.mitario.R
import androidx.navigation.NavDirections
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import java.io.Serializable

class RideHistoryFragmentDirections private constructor() {
    data class ActionRideHistoryFragmentToReportIssueFragment(
        val listItems: Items,
        val rideID: String?,
        val isOrder: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_rideHistoryFragment_to_reportIssueFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the Items class, not the instance: the items go in as
                // Parcelable if the class implements it, otherwise as Serializable. A class with
                // neither throws only when arguments is read, not when the action is constructed.
                if (Parcelable::class.java.isAssignableFrom(Items::class.java)) {
                    result.putParcelable("listItems", this.listItems as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Items::class.java)) {
                    result.putSerializable("listItems", this.listItems as Serializable)
                } else {
                    throw UnsupportedOperationException(Items::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // rideID may be null, and the null is stored under the key as is.
                result.putString("rideID", this.rideID)
                result.putBoolean("isOrder", this.isOrder)
                return result
            }
    }

    companion object {
        /**
         * isOrder defaults to false, so callers that only report a ride can leave it out.
         */
        fun actionToReportIssueFragment(
            listItems: Items,
            rideID: String?,
            isOrder: Boolean = false
        ): NavDirections =
            ActionRideHistoryFragmentToReportIssueFragment(
                listItems,
                rideID,
                isOrder
            )
    }
}
