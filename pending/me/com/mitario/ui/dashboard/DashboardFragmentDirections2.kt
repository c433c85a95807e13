/*
 * Describes the navigation action from the driver KPI performance screen to its details screen,
 * carrying an optional DriverKPIs and a spinner index. Callers get a NavDirections from the
 * companion factory. Navigation then reads actionId and arguments, and each read of arguments
 * builds a new Bundle.
 */
package me.com.mitario.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import java.io.Serializable

class DashboardFragmentDirections private constructor() {
    data class ActionDriverKPIsPerformanceFragmentToDriverKPIsPerformanceDetailsFragment(
        val driverKPIs: DriverKPIs? = null,
        val whichSpinnerItemSelected: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_driverKPIsPerformanceFragment_to_driverKPIsPerformanceDetailsFragment

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The branch is chosen by the DriverKPIs class, not by the value, so a null
                // driverKPIs is still written under its key as null. If the class is neither
                // Parcelable nor Serializable, the key is left out.
                if (Parcelable::class.java.isAssignableFrom(DriverKPIs::class.java)) {
                    result.putParcelable("driverKPIs", driverKPIs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DriverKPIs::class.java)) {
                    result.putSerializable("driverKPIs", driverKPIs as Serializable?)
                }
                result.putInt("whichSpinnerItemSelected", whichSpinnerItemSelected)
                return result
            }
    }

    companion object {
        const val defaultSpinnerItem = 0

        fun actionToDriverKPIsPerformanceDetailsFragment(
            driverKPIs: DriverKPIs? = null,
            whichSpinnerItemSelected: Int = defaultSpinnerItem
        ): NavDirections =
            ActionDriverKPIsPerformanceFragmentToDriverKPIsPerformanceDetailsFragment(
                driverKPIs = driverKPIs,
                whichSpinnerItemSelected = whichSpinnerItemSelected
            )
    }
}
